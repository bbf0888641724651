package com.veltavo.presenter

/** Clicks on the player controls. */
object ControlEvents {
    object ClickEvent
}
