package com.beltetec.dlfo.presentation.ui

import android.content.Intent
import android.webkit.WebView
import com.beltetec.dlfo.presentation.MainActivity
import com.beltetec.dlfo.serveSettings
import com.beltetec.dlfo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GateTest {

    private fun startGate(settings: String?): MarsbahisActivity {
        val server = settings?.let { serveSettings(it) }
        try {
            val gate = Robolectric.buildActivity(MarsbahisActivity::class.java).setup().get()
            waitUntil { gate.isFinishing || gate.supportFragmentManager.fragments.isNotEmpty() }
            return gate
        } finally {
            server?.stop(0)
        }
    }

    private fun assertOpensMainMenu(gate: MarsbahisActivity) {
        val next = shadowOf(gate).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertTrue(gate.isFinishing)
    }

    @Test
    fun approvedWithAddressShowsItInTheWebScreen() {
        val gate = startGate("""{"approve": true, "url": "https://example.com/start"}""")
        val web = gate.supportFragmentManager.fragments.single() as WebFragment
        waitUntil { web.view != null }
        assertEquals("https://example.com/start", shadowOf(web.view as WebView).lastLoadedUrl)
    }

    @Test
    fun notApprovedOpensTheMainMenu() {
        assertOpensMainMenu(startGate("""{"approve": false, "url": "https://example.com/start"}"""))
    }

    @Test
    fun approvedWithoutAddressOpensTheMainMenu() {
        assertOpensMainMenu(startGate("""{"approve": true, "url": ""}"""))
    }

    @Test
    fun unreachableServiceOpensTheMainMenu() {
        assertOpensMainMenu(startGate(null))
    }
}
