/*
 * Loads this app's own ApplicationInfo with metadata included and returns the cast receiver id
 * stored under a fixed key. The result is null when that key is absent.
 */
package com.veltavo.plus.cast

import android.content.Context
import android.content.pm.PackageManager

class ReceiverApplicationIdProvider(
    private val context: Context
) {
    fun getReceiverApplicationId(): String? {
        val applicationInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        return applicationInfo.metaData.getString("com.veltavo.player.cast.id")
    }

    companion object
}
