/*
 * Only on Android TV or Fire TV devices, it schedules home-channel work once at app creation. It
 * also schedules watch-next work on every emission of the user-change stream.
 */
package com.veltavo.plus.plugins

import android.app.Application
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.DeviceUtils
import com.veltavo.plus.infrastructure.plugins.ApplicationPlugin
import com.veltavo.plus.ui.WorkScheduler
import timber.log.Timber

internal class WorkLaunchPlugin(private val workLaunchHelper: WorkScheduler, private val userFeature: UserFeature) : ApplicationPlugin {

    override fun onApplicationCreate(application: Application) {
        if (DeviceUtils.isAndroidTv(application) || DeviceUtils.isFireTv(application)) {
            workLaunchHelper.scheduleHomeChannelWork(application)
            // Errors are logged through Timber, and the error ends this subscription, so later
            // user changes no longer reschedule work.
            userFeature.observeUserChanges().subscribe(
                { workLaunchHelper.scheduleWatchNextWork(application) },
                { Timber.e(it) }
            )
        }
    }
}
