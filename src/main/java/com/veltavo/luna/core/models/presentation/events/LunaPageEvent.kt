package com.veltavo.luna.core.models.presentation.events

/** Events a page's components send to the page. */
sealed class LunaPageEvent {
    /** A component failed; a null error clears the page's error. */
    data class Error(val error: Throwable?) : LunaPageEvent()
    object Refresh : LunaPageEvent()
}
