/*
 * Supplies player, app, device, OS and network values to the interface it implements. App name,
 * version and device id come from MuxAppConfig, hardware and OS fields from android.os.Build, and
 * network type from ConnectivityMonitor. No state is kept between calls, so each value is read
 * again when asked.
 */
package com.veltavo.mux.config

import android.os.Build
import android.os.SystemClock
import com.veltavo.mux.log.MuxLogger
import com.veltavo.utils.connectivity.ConnectivityMonitor
import com.mux.stats.sdk.muxstats.a

/**
 * Provides static metadata for ExoPlayer
 */
class MuxStatsMetadata(private val muxAppConfig: MuxAppConfig, private val connectivityProvider: ConnectivityMonitor) : a {

    override fun b(): String = PLAYER_VERSION

    override fun c(): String = muxAppConfig.appName

    /**
     * Milliseconds since boot, including deep sleep, not wall-clock time.
     */
    override fun d(): Long  = SystemClock.elapsedRealtime()

   override fun e(): String = PLAYER_SOFTWARE

    override fun f(): String = muxAppConfig.appVersion

    /**
     * For example, RELEASE "13" with SDK_INT 33 gives "13 (33)".
     */
    override fun g(): String = "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"

    override fun h(): String =
        when {
            // Cellular is checked first, so a device reporting both connections yields "cellular".
            connectivityProvider.isCellularConnected() -> "cellular"
            connectivityProvider.isWifiConnected() -> "wifi"
            else -> "other"
        }

    override fun i(): String = OS_FAMILY

    /**
     * Debug line formatted as "[tag] - message" through the shared MuxLogger.
     */
    override fun j(tag: String, message: String) =
        MuxLogger.logger.d("[$tag] - $message")

    override fun k(): String = Build.MANUFACTURER

    override fun l(): String = Build.MODEL

    override fun m(): String = Build.HARDWARE

    override fun n(): String = PLUGIN_VERSION

    override fun o(): String = PLUGIN_NAME

    override fun a(): String = muxAppConfig.deviceId

    /**
     * Fixed strings written here, not read from the linked libraries at runtime.
     */
    companion object {
        private const val PLAYER_VERSION = "2.17.1"
        private const val PLAYER_SOFTWARE = "ExoPlayer"
        private const val OS_FAMILY = "Android"
        private const val PLUGIN_VERSION = "6.6.0"
        private const val PLUGIN_NAME = "android-mux"
    }

}
