/*
 * Supplies a fixed list of five ChestSet values, each built from a symbol drawable and a fruit
 * drawable, and returns the same list instance on every call.
 */
package com.beltetec.dlfo.presentation.ui.play

import com.beltetec.dlfo.R
import model.ChestSet

private val symbolList = listOf(
    ChestSet(R.drawable.symbol01, R.drawable.fruit01),
    ChestSet(R.drawable.symbol02, R.drawable.fruit02),
    ChestSet(R.drawable.symbol03, R.drawable.fruit03),
    ChestSet(R.drawable.symbol04, R.drawable.fruit04),
    ChestSet(R.drawable.symbol05, R.drawable.fruit05)
)

fun chestSets(): List<ChestSet> = symbolList
