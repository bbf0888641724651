package com.veltavo.plus.territorypicker.interactor

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.veltavo.plus.territorypicker.ui.TerritoryPickerDialogFragment

/** Shows the territory picker over the activity (the splash) as a dialog. */
class DialogTerritoryPickerInteractor : TerritoryPickerInteractor {
    override fun show(activity: Activity) {
        TerritoryPickerDialogFragment().show((activity as FragmentActivity).supportFragmentManager, TerritoryPickerDialogFragment.TAG)
    }
}
