package com.veltavo.luna.presentation

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/** The main screen with the nav bar's tabs; a page opened from a tab is shown in that tab. */
abstract class LunaMainActivityBase : LunaBaseActivity() {
    abstract fun openPage(pageLoadRequest: PageLoadRequest)
}
