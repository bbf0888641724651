package com.veltavo.luna.mobile

/** Layouts of the SDK's mobile main screen. */
object LayoutIds {
    /** The main screen of a phone: the tabs' pages over the bottom nav bar. */
    val navLayout: Int = R.layout.luna_activity_main

    /** The main screen of a tablet. */
    val navLayoutTablet: Int = R.layout.luna_activity_main_tablet
}
