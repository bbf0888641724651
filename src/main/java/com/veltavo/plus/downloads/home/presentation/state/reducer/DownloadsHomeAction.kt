/*
 * Defines the two actions the downloads home reducer accepts: Empty, which it turns into a loading
 * item, and SetContent, which carries the active profile, the download entries and the three click
 * callbacks.
 */
package com.veltavo.plus.downloads.home.presentation.state.reducer

import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.presentation.state.StateAction

sealed class DownloadsHomeAction : StateAction {
    object Empty : DownloadsHomeAction()
    data class SetContent(
        val activeProfile: Profile,
        val data: List<DownloadEntry>,
        val onShowClicked: (String, String) -> Unit,
        val onProfileClicked: () -> Unit,
        val onSettingsClicked: () -> Unit
    ) : DownloadsHomeAction()
}
