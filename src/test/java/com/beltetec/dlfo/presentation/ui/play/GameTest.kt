package com.beltetec.dlfo.presentation.ui.play

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.data.implementation.AstnRepositoryImpl
import com.beltetec.dlfo.R
import com.beltetec.dlfo.find
import com.beltetec.dlfo.savedState
import com.beltetec.dlfo.presentation.MainActivity
import com.beltetec.dlfo.presentation.ui.main.MainFragment
import com.beltetec.dlfo.screen
import com.beltetec.dlfo.startMainMenu
import com.beltetec.dlfo.tap
import com.beltetec.dlfo.waitUntil
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GameTest {
    private lateinit var main: MainActivity
    private lateinit var vm: PlayViewModel

    @Before
    fun openGame() {
        main = startMainMenu()
        main.tap(R.id.play_btn)
        vm = ViewModelProvider(main.screen)[PlayViewModel::class.java]
        waitUntil { vm.uiStateFlow.value == UiState.Playing }
    }

    private fun view(include: Int, id: Int): View = main.find(include).findViewById(id)!!

    private fun text(include: Int, id: Int) = (view(include, id) as TextView).text.toString()

    private fun shown(id: Int) = main.find(id).visibility == View.VISIBLE

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))

    /** Loses the three lives of a round, which offers the chest. */
    private fun loseAllLives() {
        repeat(3) { vm.loseLife() }
        waitUntil { shown(R.id.chest) }
    }

    /** Ends the round without a chest and starts the next one; the result is saved on the way. */
    private fun finishRound() {
        loseAllLives()
        view(R.id.chest, R.id.no_btn).performClick()
        waitUntil { shown(R.id.complete) }
        view(R.id.complete, R.id.skip_star_btn).performClick()
        waitUntil { vm.uiStateFlow.value == UiState.Playing }
        // The result is saved before the pending stars are cleared: let that finish.
        val end = System.currentTimeMillis() + 300
        waitUntil { System.currentTimeMillis() > end }
    }

    private fun saved(key: (AstnRepositoryImpl) -> kotlinx.coroutines.flow.Flow<Int>): Int = runBlocking {
        key(savedState()).first()
    }

    @Test
    fun roundFallsDragsPausesAndGoesBackToTheMenu() {
        assertTrue(shown(R.id.pause_btn))
        assertFalse(shown(R.id.play_btn))
        val container = view(R.id.game, R.id.container) as ViewGroup
        // Robolectric plays an infinite animator through one repeat (some forty frames) per start:
        // pause and play, as a user would, start it again.
        fun pauseAndPlay() {
            main.tap(R.id.pause_btn)
            assertTrue(shown(R.id.play_btn))
            main.tap(R.id.play_btn)
            assertTrue(shown(R.id.pause_btn))
        }
        repeat(5) { if (container.childCount == 0) pauseAndPlay() }
        val falling = container.getChildAt(0)
        val top = falling.y
        pauseAndPlay()
        assertTrue(falling.y > top)

        val player = view(R.id.game, R.id.player_img)
        val at = IntArray(2).also { player.getLocationInWindow(it) }
        val x = at[0] + player.width / 2f
        val y = at[1] + player.height / 2f
        val startX = player.x
        val now = SystemClock.uptimeMillis()
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -40f)) {
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x + dx, y, 0))
        }
        assertEquals(startX - 40f, player.x)

        main.tap(R.id.menu_btn)
        assertTrue(main.screen is MainFragment)
    }

    @Test
    fun matchingFruitScoresOtherFruitCostLivesAndTheResultIsSaved() {
        val set = vm.chestSetFlow.value
        assertFalse(vm.isDifferentFruit(set.fruitRes))
        assertTrue(vm.isDifferentFruit(chestSets().first { it != set }.fruitRes))

        repeat(2) { vm.nextScore() }
        repeat(4) { vm.nextPendingStar() }
        vm.loseLife()
        waitUntil { text(R.id.game, R.id.score_tv) == "4" }
        assertEquals("2", (main.find(R.id.current_score_tv) as TextView).text.toString())
        assertEquals(listOf(true, true, false), listOf(R.id.life1_img, R.id.life2_img, R.id.life3_img).map { shown(it) })

        repeat(2) { vm.loseLife() }
        waitUntil { shown(R.id.chest) }
        assertEquals("10", text(R.id.chest, R.id.cost_tv))
        view(R.id.chest, R.id.yes_btn).performClick()
        assertEquals(main.getString(R.string.notenough), ShadowToast.getTextOfLatestToast())
        assertTrue(shown(R.id.chest))

        view(R.id.chest, R.id.no_btn).performClick()
        waitUntil { shown(R.id.complete) && text(R.id.complete, R.id.affordable_tv) == "2" }
        assertEquals("2", text(R.id.complete, R.id.count_tv))
        assertEquals("4", text(R.id.complete, R.id.stars_tv))
        waitUntil { saved { it.getStars() } == 4 }
        assertEquals(2, saved { it.getRecord() })
    }

    @Test
    fun recordIsSavedOnlyWhenBeaten() {
        repeat(3) { vm.nextScore() }
        finishRound()
        waitUntil { saved { it.getRecord() } == 3 }
        vm.nextScore()
        finishRound()
        waitUntil { text(R.id.complete, R.id.affordable_tv) == "3" }
        assertEquals(3, saved { it.getRecord() })
    }

    @Test
    fun chestIsPaidFromPendingStarsThenSavedStarsAndOpens() {
        repeat(20) { vm.nextPendingStar() }
        finishRound()
        waitUntil { saved { it.getStars() } == 20 && vm.starCountFlow.value == 20 }
        repeat(5) { vm.nextPendingStar() }
        loseAllLives()
        view(R.id.chest, R.id.yes_btn).performClick()
        waitUntil { vm.uiStateFlow.value !is UiState.GameOver }
        waitUntil { saved { it.getStars() } == 15 }
        when (val outcome = vm.uiStateFlow.value) {
            UiState.ChestLife -> {
                assertEquals("1", text(R.id.chest_life, R.id.count_tv))
                assertEquals(listOf(true, false), listOf(R.id.life1_img, R.id.life2_img).map { shown(it) })
                view(R.id.chest_life, R.id.continue_btn).performClick()
                assertEquals(UiState.Playing, vm.uiStateFlow.value)
                vm.loseLife()
                waitUntil { shown(R.id.chest) }
                assertEquals("20", text(R.id.chest, R.id.cost_tv))
            }
            is UiState.ChestStars -> {
                assertEquals(outcome.amount.toString(), text(R.id.chest_stars, R.id.count_tv))
                waitUntil { vm.starCountFlow.value == 15 + outcome.amount }
            }
            else -> assertTrue(shown(R.id.chest_empty))
        }
    }
}
