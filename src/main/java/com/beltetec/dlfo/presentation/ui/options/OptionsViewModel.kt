/*
 * Holds the state of an option picker: a wallpaper list and a star balance read from PageDao, plus
 * a cursor over that list. The cursor starts at the shared repository's current option and is
 * re-matched by id to the loaded list entry. selectNext and selectPrevious move it, stopping at
 * either end. commitPendingOption copies the cursor into a pending choice, and persistSelection
 * saves that choice only when its id differs from the option held at construction. buy deducts the
 * selected cost from the balance and marks the option opened.
 */
package com.beltetec.dlfo.presentation.ui.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.PageDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.Balance
import storage.SharedRepository

class OptionsViewModel(
    private val repository: PageDao,
    private val shared: SharedRepository
) : ViewModel() {
    private val selectedOption = MutableStateFlow(sharedOptions.value)
    private val options = repository.getWallpaperList().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val sharedOptions: StateFlow<Balance>
        get() = shared.observeOptions()
    /**
     * Read once at construction, so later changes to the shared option do not affect the
     * comparison in persistSelection.
     */
    private val initialOption = sharedOptions.value
    private var pendingOption = sharedOptions.value
    /**
     * Reads 0 until the repository first emits, so canAfford returns false for any positive cost
     * before then.
     */
    val balance = repository.getStars().stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    init {
        // Re-point the selection at the matching entry whenever a non-empty option list arrives.
        options.filter { it.isNotEmpty() }.onEach { chests ->
            selectedOption.value = chests.first { it.id == selectedOptionFlow.value.id }
        }.launchIn(viewModelScope)
    }

    val selectedOptionFlow: StateFlow<Balance>
        get() = selectedOption.asStateFlow()

    fun isPendingOption(it: Balance): Boolean
        = it.id == pendingOption.id

    fun canAfford(): Boolean {
        val credits = balance.value
        val option = selectedOptionFlow.value
        // With 250 credits, a cost of 250 gives 0 and returns true, while a cost of 300 gives -50
        // and returns false.
        return credits - option.cost >= 0
    }

    fun selectNext() {
        val chests = options.value
        val index = chests.indexOfFirst { it.id == selectedOption.value.id }
        // If no entry matches, index is -1 and this becomes 0, the first entry. In a list of five,
        // index 4 gives 5, which is clamped below to the last entry instead of wrapping.
        val newIndex = index + 1
        selectedOption.value =
            if (newIndex >= chests.size)
                chests.last()
            else
                chests[newIndex]
    }

    fun selectPrevious() {
        val chests = options.value
        val index = chests.indexOfFirst { it.id == selectedOption.value.id }
        val newIndex = index - 1
        // Index 0, or -1 when nothing matches, falls below zero and stays on the first entry.
        selectedOption.value = if (newIndex < 0) chests.first() else chests[newIndex]
    }

    fun commitPendingOption() {
        // persistSelection sees the cursor only after this call; moving the cursor alone saves
        // nothing.
        pendingOption = selectedOption.value
    }

    suspend fun persistSelection() {
        if (initialOption.id != pendingOption.id) {
            repository.saveWallpaper(pendingOption)
        }
    }

    /**
     * Passes balance minus cost, e.g. 250 - 100 = 150, then saves the selected option as owned.
     */
    fun buy() = viewModelScope.launch {
        repository.saveStars(balance.value - selectedOptionFlow.value.cost)
        repository.openWallpaper(selectedOptionFlow.value)
    }
}
