/*
 * Sealed, so a when over UiState without an else branch must cover all eight states. The classes
 * aren't data classes, so two instances with equal fields are not equal.
 */
package com.beltetec.dlfo.presentation.ui.play

/**
 * Objects carry no data. The classes carry the chest's cost, the stars found, or the score and
 * stars of a finished game.
 */
sealed interface UiState {
    class GameOver(val bonus: Int) : UiState
    object ChestLife : UiState
    object ChestNothing : UiState
    class ChestStars(val amount: Int) : UiState
    class Complete(val score: Int, val stars: Int) : UiState
    object Ready : UiState
    object Paused : UiState
    object Playing : UiState
}
