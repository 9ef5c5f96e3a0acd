package com.beltetec.dlfo.presentation.ui.play

/**
 * Objects carry no data. The classes carry the bet or line values to apply.
 */
sealed interface PlayAction {
    class SetBet(val bet: Int) : PlayAction
    object Spin : PlayAction
    object AutoSpin : PlayAction
    class SetLines(val lines: Int) : PlayAction
    class SetBetAndLines(val bet: Int, val lines: Int) : PlayAction
    object Collect : PlayAction
    object Reset : PlayAction
    object Exit : PlayAction
}
