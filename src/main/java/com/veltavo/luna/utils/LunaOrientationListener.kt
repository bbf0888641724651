package com.veltavo.luna.utils

/** Orientation changes of the device, as pages react to them. */
interface LunaOrientationListener {
    fun onOrientationChanged(orientation: Orientation)

    sealed class Orientation {
        sealed class Landscape : Orientation() {
            object Default : Landscape()
            object Reverse : Landscape()
        }

        object Portrait : Orientation()
    }
}
