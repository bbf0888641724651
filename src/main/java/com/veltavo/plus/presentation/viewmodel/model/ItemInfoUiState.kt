package com.veltavo.plus.presentation.viewmodel.model

/**
 * The item info page's load result: loaded, an error with the server's code, or the state that
 * asks the viewer to sign in (the dialog then shows its auth prompt).
 */
sealed class ItemInfoUiState {
    object Loaded : ItemInfoUiState()

    data class Error(val code: String) : ItemInfoUiState()

    object ItemInfoUiStateVariant : ItemInfoUiState()
}
