/*
 * Hosts the profile navigation graph and acts on intent extras. onCreate may swap in the
 * who-is-watching graph and then navigates for the PROFILE_ACTION extra. The IS_SESSION_TIMER
 * extra blocks back presses, and in onScreenSelected it makes the activity restart the session
 * instead of setting a result. A listener registered through onReady runs after a selection.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSdk
import com.veltavo.plus.plugins.timer.TimerCallback
import org.koin.android.ext.android.inject

class ProfileActivity : BaseActivity(), ScreenCallback, TimerCallback {

    /**
     * Set by onReady and null until then, in which case onScreenSelected skips it.
     */
    private var profileSelectListener: (() -> Unit)? = null
    private val sessionTimer: LunaSdk by inject()

    private lateinit var navController: NavController

    override fun onBackPressed() {
        // A missing extra counts as false, so back is blocked only when the activity was started
        // with IS_SESSION_TIMER true.
        if (!intent.getBooleanExtra("IS_SESSION_TIMER", false)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        navController =
            (supportFragmentManager.findFragmentById(R.id.profileHostFragment) as NavHostFragment).navController

        intent?.let { intent ->
            if (intent.getBooleanExtra("IS_WHO_IS_WATCHING", false)) {
                // The graph is replaced before the profile action is handled, so any navigation
                // that follows works on the who-is-watching graph.
                val graph = navController.navInflater.inflate(R.navigation.who_is_watching_navigation)
                navController.graph = graph
            }

            intent.getStringExtra("PROFILE_ACTION")?.let { intentAction ->
                handleProfileAction(intentAction = intentAction)
            }
        }
    }

    /**
     * Handle the profile action sent in the intent
     */
    private fun handleProfileAction(intentAction: String) {
        // valueOf throws IllegalArgumentException for any string that is not an exact constant
        // name.
        when (ProfileAction.valueOf(intentAction)) {
            ProfileAction.WHO_IS_WATCHING -> {
                // Nothing to navigate to
            }
            ProfileAction.MANAGE_PROFILES -> {
                if (isOutsideProfileDestinations()) {
                    navController.navigate(R.id.manageProfilesNav)
                }
            }
            ProfileAction.ADD_PROFILE -> {
                val currentFragment = navController.currentDestination
                // Returning when already on addProfileNav avoids pushing that destination a second
                // time.
                if (currentFragment?.id == R.id.addProfileNav) return
                navController.navigate(R.id.action_manageProfilesNav_to_addProfileNav)
            }
        }
    }

    /**
     * Checks if is outside of the profile destinations
     *
     * @return true if outside, false otherwise
     */
    private fun isOutsideProfileDestinations(): Boolean {
        // A null destination maps to 0, which matches no resource id, so having no current
        // destination counts as being outside.
        return !profileFragmentIds.contains(navController.currentDestination?.id ?: 0)
    }

    companion object {
        private val profileRequestCodes = intArrayOf(330, 331, 332, 333, 334, 335)
        val requestCodes: IntArray
            get() = profileRequestCodes

        private val profileFragmentIds = intArrayOf(
            R.id.pickProfileAvatarFragmentNav,
            R.id.editProfileNav,
            R.id.addProfileNav
        )

        enum class ProfileAction {
            ADD_PROFILE,
            MANAGE_PROFILES,
            WHO_IS_WATCHING
        }
    }

    override fun onScreenSelected(resultCode: Int) {
        if (intent.getBooleanExtra("IS_SESSION_TIMER", false)) {
            // In session-timer mode the session is restarted instead of a result being set;
            // otherwise the selected result code goes back to the caller.
            sessionTimer.restartSession(this, 0, true)
        } else {
            setResult(resultCode)
        }
        finish()
        // The listener runs after finish() has been requested.
        profileSelectListener?.invoke()
    }

    override fun onReady(onProfileSelect: () -> Unit) {
        profileSelectListener = onProfileSelect
    }
}
