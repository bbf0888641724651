package com.veltavo.luna.presentation

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/** A screen that opens pages in its own place: the main screen shows a page opened from a tab in that tab. */
interface LunaMainActivityBase {
    fun openPage(pageLoadRequest: PageLoadRequest)
}
