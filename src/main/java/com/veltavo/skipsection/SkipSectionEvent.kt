package com.veltavo.skipsection

/** The playhead entered ([Start]) or left ([End]) a section the viewer may skip (an intro, a recap). */
sealed class SkipSectionEvent {
    data class Start(val type: String, val endPositionMs: Long) : SkipSectionEvent()
    data class End(val type: String) : SkipSectionEvent()
}
