package com.veltavo.compositions.searchbar.presentation

import com.veltavo.plus.presentation.state.StateAction

/**
 * An input to the search bar's state store.
 */
interface SearchBarAction : StateAction
