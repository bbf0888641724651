package com.veltavo.luna.presentation.interfaces

/** Whether the screens follow the device's rotation: the [Enablable] the SDK's modules register (the device's auto-rotate setting). */
typealias AutoRotationHelper = Enablable
