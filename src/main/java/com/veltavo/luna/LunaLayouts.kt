package com.veltavo.luna

/** Layouts of the SDK's own screens. */
object LunaLayouts {
    /** The splash screen: a progress indicator while the SDK starts. */
    @JvmField
    val splash: Int = R.layout.luna_activity_splash

    /** The debug screen: a container for the debug options. */
    @JvmField
    val debug: Int = R.layout.luna_activity_debug
}
