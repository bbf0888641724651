/*
 * Launches ProfileActivity in who-is-watching mode, flagged as a session-timer launch, and reports
 * whether the given activity is already a ProfileActivity.
 */
package com.veltavo.plus.utils

import android.app.Activity
import android.content.Intent
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.plugins.timer.ProfileLauncher
import com.veltavo.plus.presentation.activities.ProfileActivity

class WhoIsWatchingNavigator : ProfileLauncher {
    override fun launchProfileScreen(activity: Activity, profiles: List<Profile>?) {
        Intent(activity, ProfileActivity::class.java).apply {
            // The action travels as the enum constant's name string, so the receiving screen must
            // map it back by name.
            putExtra("PROFILE_ACTION", ProfileActivity.Companion.ProfileAction.WHO_IS_WATCHING.name)
            putExtra("IS_WHO_IS_WATCHING", true)
            putExtra("IS_SESSION_TIMER", true)
            // Inside apply, this is the Intent just built, so the activity starts with all three
            // extras set.
            activity.startActivity(this)
        }
    }

    override fun canLaunchProfileScreen(activity: Activity): Boolean {
        return activity is ProfileActivity
    }
}
