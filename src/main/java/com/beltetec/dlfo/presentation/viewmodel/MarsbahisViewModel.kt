/*
 * Passes a settings fetch and a text stream from two use cases to the UI. observeText relays each
 * collected string unchanged and also stores it, so currentText returns the last string seen while
 * collecting, or the empty string before any arrives.
 */
package com.beltetec.dlfo.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transform
import app.ws.WsResponse
import usecase.CollectDataUseCase
import usecase.FetchSettingsUseCase

class MarsbahisViewModel(
    private val fetchSettingsUseCase: FetchSettingsUseCase,
    private val collectDataUseCase: CollectDataUseCase
) : ViewModel() {
    private val currentTextState = MutableStateFlow("")

    /**
     * Calls execute() on every access instead of keeping one flow.
     */
    private val collectedDataFlow: Flow<String>
        get() = collectDataUseCase.execute()

    fun getSettings(): Flow<Resource<WsResponse>> {
        return fetchSettingsUseCase.execute()
    }

    fun observeText(): Flow<String> {
        return collectedDataFlow.transform {
            currentTextState.value = it
            emit(it)
        }
    }

    val currentText: String
        get() = currentTextState.value
}
