package com.veltavo.luna.utils

import android.content.Context
import android.content.Intent

/** Restarts the app from its launcher screen, in a new task. */
class ApplicationRestarter(private val context: Context) {
    fun restart() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(
            Intent.makeRestartActivityTask(intent.component).setPackage(context.packageName)
        )
    }
}
