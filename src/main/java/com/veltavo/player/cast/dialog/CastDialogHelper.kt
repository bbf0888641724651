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

    // Removes every media route chooser or controller dialog currently attached to the activity.
    override fun showDialog(activity: FragmentActivity) {
        // Each matching fragment is removed in its own transaction.
        return activity.supportFragmentManager.fragments
            .asSequence().filter { isCastDialog(it) }
            .forEach { fragment ->
                removeDialog(fragment, activity.supportFragmentManager)
            }
    }

    private fun isCastDialog(fragment: Fragment) =
        fragment is MediaRouteChooserDialogFragment ||
            fragment is MediaRouteControllerDialogFragment

    private fun removeDialog(fragment: Fragment, manager: FragmentManager) {
        manager.beginTransaction()
            .detach(fragment)
            .remove(fragment)
            .commit()
    }
}
