/*
 * Defines the closed set of destinations in the downloads settings navigation flow. Each variant
 * carries an integer id defaulting to zero, which the reducer replaces with a fresh counter value.
 * Because the variants are data classes, two otherwise identical screens then compare unequal.
 * HomeScreen and VideoQualityScreen also expose a string key through Keyed.
 */
package com.veltavo.plus.downloads.settings.navigation.presentation.models

import com.veltavo.plus.navigation.presentation.models.Keyed
import com.veltavo.plus.presentation.models.item.Item

/**
 * DownloadsSettings Screens
 */
internal sealed class DownloadsSettingsScreen(id: Int) : Item {

    /**
     * The id used before the reducer stamps one; the sealed parent only receives the id as a
     * constructor argument and does not keep it.
     */
    companion object {
        private const val defaultId = 0
    }

    data class HomeScreen(
        val id: Int = defaultId,
        override val key: String = "setting_downloads_home"
    ) : DownloadsSettingsScreen(id), Keyed

    data class VideoQualityScreen(
        val id: Int = defaultId,
        override val key: String = "setting_downloads_quality"
    ) : DownloadsSettingsScreen(id), Keyed

    data class NoneScreen(val id: Int = defaultId) : DownloadsSettingsScreen(id) {
        companion object {
            private const val defaultId = 0
        }
    }

    data class ClosedScreen(val id: Int = defaultId) : DownloadsSettingsScreen(id)

    data class FeatureClosedScreen(val id: Int = defaultId) : DownloadsSettingsScreen(id)

    data class DownloadsScreen(val id: Int = defaultId) : DownloadsSettingsScreen(id)
}
