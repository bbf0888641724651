package com.veltavo.luna.presentation.interfaces

/** Whether the device's auto-rotation is on. */
interface AutoRotationHelper {
    fun isEnabled(): Boolean
}
