/*
 * Runs one game session as a state machine over UiState and exposes score, lives, stars and a
 * randomly chosen ChestSet as state flows for the UI to collect. Stars come from two sources: a
 * total persisted through PageDao and pending stars earned in the current run, which are summed
 * into starCount. Most commands check the current state before moving it, going from Ready or
 * Paused to Playing, from Playing to Paused, from a chest or GameOver state to Complete, and from
 * Complete back to Ready. Collectors started in init react to these states by saving the record
 * and stars, adjusting lives and pending stars, and emitting GameOver when lives reach zero.
 */
package com.beltetec.dlfo.presentation.ui.play

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlin.random.Random
import kotlin.reflect.KFunction0

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import model.ChestSet
import model.SharedState

import app.repository.PageDao

import storage.SharedRepository

class PlayViewModel(
    private val repository: PageDao,
    private val shared: SharedRepository,
) : ViewModel() {
    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Ready)
    private val starCount: MutableStateFlow<Int> = MutableStateFlow(0)
    private val score: MutableStateFlow<Int> = MutableStateFlow(0)
    private val pendingStars: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Starts collecting at once with 0 as its value, so storedStars reads 0 until the DAO first
     * emits.
     */
    private val storedStars: StateFlow<Int> = repository.getStars().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        0
    )

    private val lives: MutableStateFlow<Int> = MutableStateFlow(3)
    private var bonusTotal: Int = 10
    private val chestSet: MutableStateFlow<ChestSet> = MutableStateFlow(chestSets().random())
    private val timeSeed: Random = Random(System.currentTimeMillis())
    private val chestActions: List<KFunction0<Unit>> = listOf(
        this::openChestLife,
        this::openChestStars,
        this::openChestNothing
    )
    val recordFlow: StateFlow<Int> = repository.getRecord().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        0
    )

    init {
        // Each of these two collectors recomputes the sum when its side changes. For example,
        // stored 40 and pending 5 give a starCount of 45.
        storedStars.onEach { starCount.value = it + pendingStars.value }.launchIn(viewModelScope)
        pendingStars.onEach { starCount.value = it + storedStars.value }.launchIn(viewModelScope)
        // uiStateFlow and livesFlow are getters, so they can be read here even though they
        // are declared below this block. A plain val with an initializer would not be set yet at
        // this point.
        uiStateFlow
            .filter { it is UiState.Complete }
            .map { it as UiState.Complete }
            .onEach {
                // Only a strictly higher score replaces the record, so a tie saves nothing.
                if (it.score > recordFlow.value) {
                    repository.saveRecord(it.score)
                }
            }
            .onEach {
                if (it.stars > 0) {
                    // For example, stored 40 and stars 7 save 47. Pending is reset below, so
                    // starCount shows only the stored total until the DAO emits the new value.
                    repository.saveStars(storedStars.value + it.stars)
                }
            }
            .onEach {
                pendingStars.value = 0
            }
            .launchIn(viewModelScope)
        uiStateFlow.filter { it is UiState.ChestLife }.onEach {
            // A life chest sets lives to exactly 1 rather than adding one.
            lives.value = 1
        }.launchIn(viewModelScope)
        uiStateFlow
            .filter { it is UiState.ChestStars }
            .map { it as UiState.ChestStars }
            .onEach {
                pendingStars.value = pendingStars.value + it.amount
            }
            .launchIn(viewModelScope)
        // The initial value of 3 does not match this filter, so GameOver is emitted only after
        // lives are used up.
        livesFlow.filter { it == 0 }.onEach {
            // Carries the bonusTotal in effect at the moment lives reach zero.
            uiState.value = UiState.GameOver(bonusTotal)
        }.launchIn(viewModelScope)
    }

    val scoreFlow: StateFlow<Int>
        get() = score.asStateFlow()
    val starCountFlow: StateFlow<Int>
        get() = starCount.asStateFlow()
    val chestSetFlow: StateFlow<ChestSet>
        get() = chestSet.asStateFlow()
    val uiStateFlow: StateFlow<UiState>
        get() = uiState.asStateFlow()

    fun canAfford(amount: Int): Boolean {
        // Compares against the combined count, which is stored plus pending.
        return amount <= starCount.value
    }

    fun isDifferentFruit(fruitRes: Int): Boolean {
        return fruitRes != chestSet.value.id
    }

    fun isPlaying(): Boolean {
        return uiState.value is UiState.Playing
    }

    fun resetChestSet() {
        chestSet.value = chestSets().random()
    }

    /**
     * Spends pending stars first and takes any shortfall from the stored total. For example,
     * pending 5 and amount 8 give -3, so stored minus 3 is saved and pending becomes 0. It then
     * sets one of the three chest states without checking the current state, and the returned Job
     * lets callers wait for this.
     */
    fun openChest(amount: Int): Job {
        return viewModelScope.launch {
            val remainingStars = pendingStars.value - amount
            if (remainingStars >= 0) {
                pendingStars.value = remainingStars
            } else {
                // Cover the missing stars from the saved total
                repository.saveStars(storedStars.value + remainingStars)
                pendingStars.value = 0
            }
            randomChestAction().invoke()
        }
    }

    private fun openChestLife() {
        uiState.value = UiState.ChestLife
    }

    private fun openChestNothing() {
        uiState.value = UiState.ChestNothing
    }

    private fun openChestStars() {
        // nextInt(100) yields 0 to 99 stars, which the ChestStars collector in init adds to
        // pending.
        uiState.value = UiState.ChestStars(timeSeed.nextInt(100))
    }

    fun pause() {
        if (uiState.value is UiState.Playing) {
            uiState.value = UiState.Paused
        }
    }

    fun prepareNextRound() {
        if (uiState.value is UiState.Ready || uiState.value is UiState.Paused) {
            uiState.value = UiState.Playing
        }
    }

    fun finishGame() {
        if (
            uiState.value is UiState.GameOver
            || uiState.value is UiState.ChestLife
            || uiState.value is UiState.ChestStars
            || uiState.value is UiState.ChestNothing
        ) {
            // Complete carries the pending stars, which the init collector adds to the saved total
            // before clearing pending.
            uiState.value = UiState.Complete(score.value, pendingStars.value)
        }
    }

    fun resetGame() {
        // Only a completed game can be reset, which restores every counter to its starting value
        // and draws a new chest set.
        if (uiState.value is UiState.Complete) {
            lives.value = 3
            score.value = 0
            pendingStars.value = 0
            bonusTotal = 10
            chestSet.value = chestSets().random()
            uiState.value = UiState.Ready
        }
    }

    fun nextScore(): Int {
        // Returns the value before the increment, so a score of 4 returns 4 and leaves 5.
        return score.value.also { score.value += 1 }
    }

    fun nextPendingStar(): Int {
        return pendingStars.value.also { pendingStars.value += 1 }
    }

    fun loseLife(): Int {
        // Returns lives before the decrement. The step from 1 to 0 triggers the GameOver collector
        // in init.
        return lives.value.also { lives.value -= 1 }
    }

    fun addBonus() {
        if (uiState.value is UiState.ChestLife) {
            // Each life chest adds 10 to the chest's cost at the next GameOver.
            bonusTotal += 10
            // Play resumes only after a life chest. Other chest states are left for finishGame.
            uiState.value = UiState.Playing
        }
    }

    val sharedStateFlow: StateFlow<SharedState>
        get() = shared.observeState()

    val livesFlow: StateFlow<Int>
        get() = lives.asStateFlow()

    // Picks the outcome of an opened chest at random
    private fun randomChestAction(): KFunction0<Unit> = chestActions.random(timeSeed)

    companion object
}
