package com.veltavo.plus.presentation.utils

/**
 * Lets the screens tell the app that the active profile's language was changed, so the app can
 * apply it everywhere.
 */
interface PresentationHelper {
    fun notifyLanguageChanged()
}
