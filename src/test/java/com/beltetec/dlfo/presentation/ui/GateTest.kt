/*
 * Checks the gate screen's four outcomes against a local settings server. An approved answer with
 * an address shows it in the web screen, while refusal, an empty address or no service all start
 * the main menu and finish the gate.
 */
package com.beltetec.dlfo.presentation.ui

import android.content.Intent
import android.webkit.WebView
import com.beltetec.dlfo.presentation.MainActivity
import com.beltetec.dlfo.startGate
import com.beltetec.dlfo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GateTest {

    private fun assertOpensMainMenu(gate: MarsbahisActivity) {
        val next = shadowOf(gate).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Masking with the flag checks that FLAG_ACTIVITY_CLEAR_TOP is set, whatever other flags
        // the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertTrue(gate.isFinishing)
    }

    @Test
    fun approvedWithAddressShowsItInTheWebScreen() {
        val gate = startGate("""{"approve": true, "url": "https://example.com/start"}""")
        // single also checks that exactly one fragment, the web screen, was added.
        val web = gate.supportFragmentManager.fragments.single() as WebFragment
        // The WebView is made in onCreateView, which can run after startGate returns, so the test
        // waits for it.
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
