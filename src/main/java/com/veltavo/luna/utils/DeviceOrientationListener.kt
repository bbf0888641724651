package com.veltavo.luna.utils

import android.content.Context
import android.view.OrientationEventListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.utils.LunaOrientationListener.Orientation

/**
 * Reads the device's rotation sensor while enabled (until [lifecycle] is destroyed) and posts each
 * change of orientation: upright and upside down are the portraits, turned left or right the
 * landscapes.
 */
class DeviceOrientationListener(private val lifecycle: Lifecycle) : LunaOrientationListener {
    private val orientation = MutableLiveData<Orientation>()
    override val liveData: LiveData<Orientation> = orientation
    private var sensorListener: OrientationEventListener? = null
    private var last: Orientation? = null

    override fun enable(context: Context) {
        if (sensorListener != null) return
        sensorListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(degrees: Int) {
                toOrientation(degrees)?.let { this@DeviceOrientationListener.onOrientationChanged(it) }
            }
        }.also { it.enable() }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                sensorListener?.disable()
                sensorListener = null
            }
        })
    }

    override fun onOrientationChanged(orientation: Orientation) {
        if (orientation == last) return
        last = orientation
        this.orientation.postValue(orientation)
    }

    companion object {
        /** Degrees of the device's rotation (clockwise from upright) to an orientation; null when flat. */
        fun toOrientation(degrees: Int): Orientation? = when {
            degrees == OrientationEventListener.ORIENTATION_UNKNOWN -> null
            degrees >= 315 || degrees < 45 -> Orientation.Portrait.Sensor
            degrees < 135 -> Orientation.Landscape.Reverse
            degrees < 225 -> Orientation.Portrait.Reverse
            else -> Orientation.Landscape.Sensor
        }
    }
}
