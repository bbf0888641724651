package com.veltavo.plus.analytics.models.events

/** The back button was pressed; with a previous screen, the click leads back to it. */
data class BackPressedClickEvent(val hasPreviousScreen: Boolean = false)
