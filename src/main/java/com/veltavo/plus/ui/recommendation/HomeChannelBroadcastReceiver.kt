/*
 * On any broadcast it receives, schedules home-channel work, but only on Android TV or Amazon
 * devices; the intent's action and extras are ignored.
 */
package com.veltavo.plus.ui.recommendation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.veltavo.newCommons.DeviceUtils
import com.veltavo.plus.ui.WorkScheduler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeChannelBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val workScheduler: WorkScheduler by inject()

    override fun onReceive(context: Context, intent: Intent) {
        if ((DeviceUtils.isAndroidTv(context) || DeviceUtils.isAmazonDevice(context))) {
            workScheduler.scheduleHomeChannelWork(context)
        }
    }
}
