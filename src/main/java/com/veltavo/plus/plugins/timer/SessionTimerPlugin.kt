/*
 * Hooks the session timer into activity and process lifecycle events. Activity callbacks give
 * ActionRunner activities a callback that restarts duration tracking and give TimerCallback
 * activities the expiry callback. They also reset the duration when the splash screen is created
 * and collect the view model's state while an ActionRunner activity is resumed. A Warning state
 * opens the profile screen and a Resumed state opens SessionTimerPromptActivity. Each launch is
 * followed by showInitialState.
 */
package com.veltavo.plus.plugins.timer

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.veltavo.luna.presentation.ActionRunner
import com.veltavo.newCommons.isTablet
import com.veltavo.newCommons.isTv
import com.veltavo.plus.features.sessiontimer.overlays.ui.activity.SessionTimerPromptActivity
import com.veltavo.plus.features.sessiontimer.presentation.models.SessionTimerModel
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import com.veltavo.plus.infrastructure.plugins.ApplicationPlugin
import com.veltavo.plus.splash.ui.SplashActivity
import com.veltavo.plus.utils.ActivityLifecycleAdapter
import kotlinx.coroutines.flow.collectLatest

internal class SessionTimerPlugin(
    private val sessionTimerViewModel: SessionTimerViewModel,
    private val sessionTimerUtils: ProfileLauncher
) : ApplicationPlugin {

    /**
     * Any invocation restarts duration tracking with the default argument, unlike the process stop
     * path, which passes true.
     */
    private val userActivityCallback: () -> Unit = {
        sessionTimerViewModel.startDurationTracking()
    }

    /**
     * Invoking this callback reports the session as expired to the view model.
     */
    private val extendCallback: () -> Unit = {
        sessionTimerViewModel.onSessionExpired()
    }

    override fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks = lifecycleCallbacks

    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : ActivityLifecycleAdapter() {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is ActionRunner) {
                activity.run(userActivityCallback)
            }
            if (activity is TimerCallback) {
                activity.onReady(extendCallback)
            }
            // The splash check comes first, so a SplashActivity that is also an ActionRunner
            // resets the duration and never collects state.
            if (activity is SplashActivity) {
                sessionTimerViewModel.resetTimerDuration()
            } else if (activity.isLunaActivity()) {
                // Any exception thrown while setting up the collector is swallowed, so
                // onActivityCreated continues.
                runCatching {
                    if (activity is LifecycleOwner) {
                        activity.lifecycleScope.launchWhenStarted {
                            // The collection is cancelled on each pause and restarted on resume,
                            // so screens are launched only from a resumed activity.
                            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                collectSessionState(activity)
                            }
                        }
                    }
                }
            }
            // Off TV the timer is cancelled only when the intent carries IS_WHO_IS_WATCHING true;
            // a null intent gives null, which the true == check treats as false. On TV the timer
            // is always cancelled.
            if (sessionTimerUtils.canLaunchProfileScreen(activity) && !activity.isTv()) {
                val isWhoIsWatching = activity.intent?.getBooleanExtra("IS_WHO_IS_WATCHING", false)
                if (true == isWhoIsWatching) {
                    sessionTimerViewModel.cancelTimer()
                }
            } else if (sessionTimerUtils.canLaunchProfileScreen(activity)) {
                sessionTimerViewModel.cancelTimer()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            // The listener is re-attached on every resume, replacing the previous one on that
            // view.
            attachHoverListener(activity)
        }
    }

    override fun onApplicationCreate(application: Application) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            SessionTimerLifecycleHelper(
                sessionTimerViewModel = sessionTimerViewModel
            )
        )
    }

    /**
     * Checks whether the activity is an [ActionRunner].
     */
    private fun Activity.isLunaActivity(): Boolean {
        return this is ActionRunner
    }

    /**
     * On non-TV tablets, hovering over the content restarts the session timer.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun attachHoverListener(activity: Activity) {
        if (!activity.isTv() && activity.isTablet()) {
            // Only the first child of the content frame gets the listener; if that frame or its
            // first child is missing, the safe calls skip attaching.
            activity.findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(0)?.setOnHoverListener { _, event ->
                when (event?.action) {
                    MotionEvent.ACTION_HOVER_ENTER,
                    MotionEvent.ACTION_HOVER_MOVE -> {
                        sessionTimerViewModel.startDurationTracking()
                    }
                }
                // Returning true consumes every hover event, including ones other than enter and
                // move.
                true
            }
        }
    }

    private suspend fun collectSessionState(activity: Activity) {
        // collectLatest cancels the handling of a model if a newer one arrives first.
        sessionTimerViewModel.getState().collectLatest { model ->
            if (model is SessionTimerModel.Warning) {
                // On TV the profile screen waits for the user profiles to load, and the state is
                // reset inside that callback; elsewhere it launches at once with null profiles.
                if (activity.isTv()) {
                    sessionTimerViewModel.loadUserProfiles { userProfiles ->
                        sessionTimerUtils.launchProfileScreen(activity, userProfiles)
                        sessionTimerViewModel.showInitialState()
                    }
                } else {
                    sessionTimerUtils.launchProfileScreen(activity, null)
                    sessionTimerViewModel.showInitialState()
                }
            } else if (model is SessionTimerModel.Resumed) {
                Intent(activity, SessionTimerPromptActivity::class.java).apply {
                    putExtra("SessionTimerPromptActivity.IS_SESSION_TIMER_PROMPT", true)
                }.also {
                    activity.startActivity(it)
                }
                sessionTimerViewModel.showInitialState()
            }
        }
    }
}
