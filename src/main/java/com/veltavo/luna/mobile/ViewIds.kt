package com.veltavo.luna.mobile

/** Views of the SDK's mobile main screen. */
object ViewIds {
    /** The view that holds the tabs' pages. */
    val contentView: Int = R.id.luna_content_view

    /** The bottom nav bar with one item a tab. */
    val lunaNavBar: Int = R.id.luna_nav_bar

    /** The main screen's toolbar (the app's). */
    val toolbar: Int = R.id.luna_toolbar
}
