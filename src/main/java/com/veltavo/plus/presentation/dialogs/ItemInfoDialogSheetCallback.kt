/*
 * Keeps the item info dialog's bottom sheet out of the half-expanded state and dismisses the
 * dialog once the sheet collapses.
 */
package com.veltavo.plus.presentation.dialogs

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ItemInfoDialogSheetCallback(
    private val behavior: BottomSheetBehavior<FrameLayout>,
    private val dialog: ItemInfoDialog
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // NOOP
    }

    /**
     * Other states, such as expanded, dragging or settling, leave both the sheet and the dialog as
     * they are.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // A half-expanded sheet is collapsed; a collapsed sheet closes the dialog
        if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            dialog.dismiss()
        }
    }
}
