/*
 * Defines the actions the settings home reducer accepts. SetContent carries the download config
 * and UI callbacks. UpdateNetworkSelector carries a new cellular selection with its callback.
 * Clear carries no data.
 */
package com.veltavo.plus.downloads.settings.home.presentation.state.reducer

import com.veltavo.plus.downloads.config.domain.models.DownloadConfig
import com.veltavo.plus.presentation.state.StateAction

sealed class HomeSettingsAction : StateAction {

    data class SetContent(
        val data: DownloadConfig,
        val onBackClicked: () -> Unit,
        val onToggleNetwork: (allowCellular: Boolean) -> Unit,
        val onVideoQuality: () -> Unit,
        val onGoToDownloadsClicked: () -> Unit,
    ) : HomeSettingsAction()

    data class UpdateNetworkSelector(
        val isSelected: Boolean,
        val onToggleNetwork: (allowCellular: Boolean) -> Unit,
    ) : HomeSettingsAction()

    object Clear : HomeSettingsAction()
}
