package com.veltavo.player.cast.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

/**
 * Handles media route dialogs through the activity's support fragment manager.
 */
internal class CastDialogHelper : CastDialogPresenter {

    // Shows again every media route chooser or controller dialog the activity holds, by detaching
    // and attaching it.
    override fun showDialog(activity: FragmentActivity) {
        // Each matching fragment is detached and attached in its own transaction.
        return activity.supportFragmentManager.fragments
            .asSequence().filter { isCastDialog(it) }
            .forEach { fragment ->
                reattachDialog(fragment, activity.supportFragmentManager)
            }
    }

    private fun isCastDialog(fragment: Fragment) =
        fragment is MediaRouteChooserDialogFragment ||
            fragment is MediaRouteControllerDialogFragment

    private fun reattachDialog(fragment: Fragment, manager: FragmentManager) {
        manager.beginTransaction()
            .detach(fragment)
            .attach(fragment)
            .commit()
    }
}
