/*
 * Handles each emitted item info state by showing a prompt on the dialog and then dismissing it.
 */
package com.veltavo.plus.presentation.dialogs

import android.content.Context
import com.veltavo.plus.presentation.viewmodel.model.ItemInfoUiState
import kotlinx.coroutines.flow.FlowCollector

class ItemInfoDialogStateCollector(
    private val dialog: ItemInfoDialog,
    private val context: Context
) : FlowCollector<ItemInfoUiState> {
    override suspend fun emit(value: ItemInfoUiState) {
        // Only a value equal to ItemInfoUiStateVariant gets the auth prompt, and every other state
        // gets the default one.
        if (value == ItemInfoUiState.ItemInfoUiStateVariant) {
            dialog.showAuthPrompt(context)
        } else {
            dialog.showDefaultPrompt(context)
        }
        dialog.dismiss()
    }
}
