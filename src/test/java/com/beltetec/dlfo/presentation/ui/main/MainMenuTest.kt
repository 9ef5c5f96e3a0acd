/*
 * Walks the main menu once. The free wallpaper shows as background, play and options open their
 * screens and back returns, the policy button sends a view intent, and exit finishes the activity.
 */
package com.beltetec.dlfo.presentation.ui.main

import android.content.Intent
import com.beltetec.dlfo.R
import com.beltetec.dlfo.presentation.ui.options.OptionsFragment
import com.beltetec.dlfo.presentation.ui.play.PlayFragment
import com.beltetec.dlfo.find
import com.beltetec.dlfo.screen
import com.beltetec.dlfo.shownResource
import com.beltetec.dlfo.startMainMenu
import com.beltetec.dlfo.tap
import com.beltetec.dlfo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    @Test
    fun menuOpensGameShopPolicyAndExits() {
        val main = startMainMenu()
        assertTrue(main.screen is MainFragment)
        // The background comes through SharedRepository's flow, so the test waits for it rather
        // than asserting at once.
        waitUntil { main.find(R.id.background_img).shownResource() == R.drawable.wallpaper01 }

        main.tap(R.id.play_btn)
        assertTrue(main.screen is PlayFragment)
        // Back goes through the dispatcher so the navigation callback pops the screen, and the
        // wait lets the pop finish.
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { main.screen is MainFragment }

        main.tap(R.id.options_btn)
        assertTrue(main.screen is OptionsFragment)
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { main.screen is MainFragment }

        main.tap(R.id.privacy_policy_btn)
        // Robolectric records the intent without resolving it, so only the action and data are
        // checked.
        val policy = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals(main.getString(R.string.privacy_policy_url), policy.dataString)

        main.tap(R.id.exit_btn)
        assertTrue(main.isFinishing)
    }
}
