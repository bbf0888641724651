package com.veltavo.plus

import com.veltavo.plus.presentation.utils.PresentationHelper
import com.veltavo.plus.presentation.utils.RefreshListener

/**
 * Lets a screen that only knows how to ask for a refresh report a language change: switching to a
 * profile with another language refreshes the app in that language.
 */
class PresentationAdapter(private val presentationHelper: PresentationHelper) : RefreshListener {
    override fun refresh() {
        presentationHelper.notifyLanguageChanged()
    }
}
