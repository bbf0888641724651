package com.veltavo.luna.mobile

/** Menus of the SDK's mobile main screen. */
object MenuIds {
    /** The main screen's options menu. */
    val mainMenu: Int = R.menu.luna_main_menu
}
