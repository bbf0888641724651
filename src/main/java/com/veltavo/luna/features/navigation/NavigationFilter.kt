package com.veltavo.luna.features.navigation

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.Video

/** Decides which of the navigation bar's items the app opens (the default opens all). */
interface NavigationFilter {
    fun canOpenChannel(channel: Channel): Boolean = true

    /** The same check, under the name the page requests ask it by. */
    fun canNavigateToChannel(channel: Channel): Boolean = canOpenChannel(channel)

    fun canNavigateToShow(show: Show): Boolean = true

    fun canNavigateToVideo(video: Video): Boolean = true
}
