package com.veltavo.plus.presentation.dialogs

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Closes the season selector when the user drags its sheet down: a sheet dragged to its collapsed
 * height is hidden, and a hidden sheet dismisses the dialog.
 */
class SeasonSelectorSheetCallback(
    private val behavior: BottomSheetBehavior<*>,
    private val dialogFragment: DialogFragment,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> behavior.state = BottomSheetBehavior.STATE_HIDDEN
            BottomSheetBehavior.STATE_HIDDEN -> dialogFragment.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
