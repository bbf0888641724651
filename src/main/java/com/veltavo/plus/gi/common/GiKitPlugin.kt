/*
 * Application plugin contract that reports whether it is enabled, builds sign-in and in-app
 * purchase launchers bound to an ActivityResultCaller, and reports access checks through callbacks
 * rather than a return value.
 */
package com.veltavo.plus.gi.common

import androidx.activity.result.ActivityResultCaller
import com.veltavo.plus.gi.common.launchers.Launcher
import com.veltavo.plus.gi.common.launchers.LoginLauncher
import com.veltavo.plus.infrastructure.plugins.ApplicationPlugin

interface GiKitPlugin : ApplicationPlugin {
    fun isEnabled(): Boolean

    fun createSignInLauncher(
        activityResultCaller: ActivityResultCaller,
        onSuccess: () -> Unit,
        onCancel: (() -> Unit)? = null,
        onFailure: () -> Unit
    ): LoginLauncher

    /**
     * Unlike sign-in, this launcher hands its outcome to onResult as a ContentIdentifier.
     */
    fun createInAppPurchaseLauncher(
        activityResultCaller: ActivityResultCaller,
        onSuccess: () -> Unit,
        onCancel: (() -> Unit)? = null,
        onResult: (ContentIdentifier) -> Unit
    ): Launcher

    fun checkAccess(onAccessGranted: (Boolean) -> Unit, onAccessFailed: () -> Unit)
}
