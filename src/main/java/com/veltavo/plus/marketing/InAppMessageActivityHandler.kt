package com.veltavo.plus.marketing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blueshift.Blueshift
import com.veltavo.luna.features.LoginFeature

/**
 * Lets marketing in-app messages show over the screen in front, for signed-in users only; a
 * screen going to the back no longer takes them.
 */
internal class InAppMessageActivityHandler(
    private val bsInstance: Blueshift,
    private val loginFeature: LoginFeature,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        if (loginFeature.getLoginState().isLoggedIn) bsInstance.registerForInAppMessages(activity)
    }

    override fun onActivityPaused(activity: Activity) = bsInstance.unregisterForInAppMessages(activity)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
