/*
 * Drives the options screen as a shop. Stars are saved before launch; the test then pages through
 * wallpapers, fails and succeeds at buying, chooses one, and checks the menu and the saved state
 * afterwards.
 */
package com.beltetec.dlfo.presentation.ui.options

import android.view.View
import android.widget.TextView
import com.beltetec.dlfo.R
import com.beltetec.dlfo.find
import com.beltetec.dlfo.savedState
import com.beltetec.dlfo.presentation.MainActivity
import com.beltetec.dlfo.presentation.ui.main.MainFragment
import com.beltetec.dlfo.screen
import com.beltetec.dlfo.shownResource
import com.beltetec.dlfo.startMainMenu
import com.beltetec.dlfo.tap
import com.beltetec.dlfo.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    private lateinit var main: MainActivity

    /** The app starts with stars saved by an earlier run, and the shop is opened from the menu. */
    private fun openShop(stars: Int) {
        // Saved before startMainMenu so the app's first read of stars already sees this value.
        runBlocking { savedState().saveStars(stars) }
        main = startMainMenu()
        main.tap(R.id.options_btn)
        waitUntil { text(R.id.stars_tv) == "$stars" }
    }

    private fun text(id: Int) = (main.find(id) as TextView).text.toString()

    private fun shown(id: Int) = main.find(id).visibility == View.VISIBLE

    private fun preview() = main.find(R.id.preview_img).shownResource()

    @Test
    fun browseBuyChooseAndKeepAWallpaper() {
        openShop(300)
        assertEquals(R.drawable.wallpaper01, preview())
        // Previous on the first wallpaper keeps it there: paging doesn't wrap around.
        main.tap(R.id.previous_btn)
        assertEquals(R.drawable.wallpaper01, preview())
        // Four taps from wallpaper01 would pass the fourth and last wallpaper, yet the preview
        // ends on wallpaper04, so next also stops at the end.
        repeat(4) { main.tap(R.id.next_btn) }
        assertEquals(R.drawable.wallpaper04, preview())

        main.tap(R.id.buy_btn)
        assertEquals(main.getString(R.string.notenough), ShadowToast.getTextOfLatestToast())
        assertTrue(shown(R.id.buy_btn))
        assertEquals("500", text(R.id.cost_tv))

        // Back to wallpaper03, costing 250: 300 - 250 leaves 50, and select replaces buy.
        main.tap(R.id.previous_btn)
        main.tap(R.id.buy_btn)
        waitUntil { text(R.id.stars_tv) == "50" && shown(R.id.select_btn) }
        assertEquals(View.GONE, main.find(R.id.buy_btn).visibility)

        main.tap(R.id.select_btn)
        assertEquals(View.INVISIBLE, main.find(R.id.select_btn).visibility)
        main.tap(R.id.ok_btn)
        waitUntil { main.screen is MainFragment }
        waitUntil { main.find(R.id.background_img).shownResource() == R.drawable.wallpaper03 }
        // After play is tapped, find reads the play screen's own background_img, which shows
        // wallpaper03 as well.
        main.tap(R.id.play_btn)
        assertEquals(R.drawable.wallpaper03, main.find(R.id.background_img).shownResource())

        val restarted = savedState()
        assertEquals(3, runBlocking { restarted.getWallpaper().first() }.id)
        // Owned ids are 1, the free one, and 3, the bought one; wallpaper 4, which was refused,
        // stays unowned.
        assertEquals(listOf(1, 3), runBlocking { restarted.getWallpaperList().first() }.filter { it.owned }.map { it.id })
    }

    @Test
    fun okWithoutChoosingKeepsTheWallpaperAndTheExactPriceIsAffordable() {
        // 250 stars against wallpaper03's cost of exactly 250: the buy goes through and leaves 0.
        openShop(250)
        repeat(2) { main.tap(R.id.next_btn) }
        main.tap(R.id.buy_btn)
        waitUntil { text(R.id.stars_tv) == "0" && shown(R.id.select_btn) }

        main.tap(R.id.ok_btn)
        waitUntil { main.screen is MainFragment }
        // Buying alone doesn't change the wallpaper in use; without select, id 1 stays saved.
        assertEquals(1, runBlocking { savedState().getWallpaper().first() }.id)
    }
}
