package com.veltavo.adtech.nielsen.dcr.module

/** The app identity a DCR session is opened with. */
data class DcrAppInfo(val appId: String, val appName: String, val appVersion: String)

/** Where a DCR session stands. */
enum class DcrState { IDLE, PLAYING, PAUSED, STOPPED }

/** Told of each change of a DCR session's state. */
fun interface DcrStateListener {
    fun onStateChanged(state: DcrState)
}
