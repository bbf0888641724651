/*
 * Holds the dboard screen's state in a MutableStateFlow, together with the dboard reducer, the
 * search-bar state store, the dispatcher provider and the keyboard-data use case it is constructed
 * with.
 */
package com.veltavo.plus.dboard.presentation.viewmodel

import com.veltavo.compositions.dboard.presentation.models.DBoardModel
import com.veltavo.compositions.searchbar.presentation.SearchBarAction
import com.veltavo.dboard.presentation.state.reducers.DboardStateReducer
import com.veltavo.plus.keyboard.domain.usecases.GetKeyboardDataUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.state.StateStore
import com.veltavo.searchbar.presentation.state.SearchBarState
import kotlinx.coroutines.flow.MutableStateFlow

class DBoardViewModelImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val dBoardReducer: DboardStateReducer,
    private val searchBarReducer: StateStore<SearchBarState, SearchBarAction>,
    private val getKeyboardData: GetKeyboardDataUseCase
) : ViewModelMarker {
    /**
     * Starts at DBoardModel.Initial; as a StateFlow it always has a current value and emits only
     * when a new value differs from the last one.
     */
    private val state: MutableStateFlow<DBoardModel> = MutableStateFlow(
        DBoardModel.Initial
    )
}
