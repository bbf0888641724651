package com.veltavo.debugoverlay.tracking

/** One source of the debug overlay's information: it collects from [start] until [release]. */
interface Tracker {
    fun start()
    fun release()
}
