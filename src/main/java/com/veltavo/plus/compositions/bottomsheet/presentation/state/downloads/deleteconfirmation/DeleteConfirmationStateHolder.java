/*
 * Keeps the delete-confirmation sheet state in a state flow and updates it from dispatched
 * actions. SetContent shows an item built from the action's title, description and download, and
 * Clear hides it. The flow starts hidden, and dispatch completes without suspending, returning
 * Unit.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation;

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSheetItem;

import com.veltavo.plus.presentation.state.StateStore;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DeleteConfirmationStateHolder implements StateStore<DownloadSheetItem, DownloadErrorDialogViewController> {
    /**
     * Starts as HiddenItem, so nothing shows until a SetContent arrives, and collectors of
     * getState then receive each later value.
     */
    public final MutableStateFlow<DownloadSheetItem> stateFlow = StateFlowKt.MutableStateFlow(DownloadSheetItem.HiddenItem.INSTANCE);

    @Override
    public MutableStateFlow<DownloadSheetItem> getState() {
        return stateFlow;
    }

    @Override
    public Object dispatch(DownloadErrorDialogViewController action, Continuation<? super Unit> continuation) {
        DownloadSheetItem updatedState;
        if (action instanceof DownloadErrorDialogViewController.SetContent) {
            DownloadErrorDialogViewController.SetContent content = (DownloadErrorDialogViewController.SetContent) action;
            updatedState = new DownloadSheetItem.ShowingItem(
                content.getTitle(),
                content.getDescription(),
                content.getDownload()
            );
        } else if (action instanceof DownloadErrorDialogViewController.Clear) {
            updatedState = DownloadSheetItem.HiddenItem.INSTANCE;
        } else {
            // Any other action type ends dispatch with this exception and leaves the current state
            // unchanged.
            throw new NoWhenBranchMatchedException();
        }
        // Runs only after a branch has produced a state, so an unmatched action never publishes
        // anything.
        getState().setValue(updatedState);
        return Unit.INSTANCE;
    }
}
