package com.beltetec.dlfo.presentation

import com.beltetec.dlfo.R

/** The main menu's activity: its layout hosts the navigation graph that starts at MainFragment. */
class MainActivity : MainActivityBase(R.layout.activity_main)
