package com.beltetec.dlfo.presentation.ui.play

/**
 * Objects carry no data. The classes carry the bet or line values to apply.
 */
sealed interface UiState {
    class SetBet(val bet: Int) : UiState
    object Spin : UiState
    object AutoSpin : UiState
    class SetLines(val lines: Int) : UiState
    class SetBetAndLines(val bet: Int, val lines: Int) : UiState
    object Collect : UiState
    object Reset : UiState
    object Exit : UiState
}
