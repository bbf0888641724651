package com.veltavo.luna.utils

import android.content.Context
import androidx.lifecycle.LiveData

/** Orientation changes of the device, as pages react to them. */
interface LunaOrientationListener {
    /** The device's orientation, once the listener is enabled. */
    val liveData: LiveData<Orientation>

    /** Starts reading the device's rotation sensor. */
    fun enable(context: Context)

    fun onOrientationChanged(orientation: Orientation)

    sealed class Orientation {
        sealed class Landscape : Orientation() {
            object Sensor : Landscape()
            object Reverse : Landscape()
        }

        sealed class Portrait : Orientation() {
            object Sensor : Portrait()
            object Reverse : Portrait()
        }
    }
}
