package com.veltavo.plus.epg.presentation.viewmodels

/** Picks what marks the current time on the guide's timeline when a day tab is selected. */
interface EpgTimelineViewModel {
    /** The timeline's three states: the time needle, no indicator, or a progress bar while the days load. */
    class Callbacks(
        val showTimeNeedle: () -> Unit,
        val hideTimeNeedle: () -> Unit,
        val showProgress: () -> Unit,
    )

    fun selectTab(position: Int, callbacks: Callbacks)
}
