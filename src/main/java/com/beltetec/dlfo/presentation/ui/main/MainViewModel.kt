/*
 * Hands the menu SharedRepository's app-wide StateFlow; the getter returns that same flow on every
 * read, not a copy.
 */
package com.beltetec.dlfo.presentation.ui.main

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import model.SharedState
import storage.SharedRepository

class MainViewModel(
    private val shared: SharedRepository
) : ViewModel() {
    val sharedStateFlow: StateFlow<SharedState>
        get() = shared.observeState()
}
