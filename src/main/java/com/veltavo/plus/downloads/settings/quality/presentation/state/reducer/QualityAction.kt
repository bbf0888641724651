/*
 * Actions the quality reducer accepts: Reset keeps existing content or falls to Error, SetContent
 * builds the screen from a download config with callbacks, and UpdateQualitySelection changes the
 * selected quality.
 */
package com.veltavo.plus.downloads.settings.quality.presentation.state.reducer

import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelection
import com.veltavo.plus.downloads.config.domain.models.DownloadConfig
import com.veltavo.plus.presentation.state.StateAction

sealed class QualityAction : StateAction {
    object Reset : QualityAction()


    data class SetContent(
        val data: DownloadConfig,
        val onClick: (VideoQualitySelection) -> Unit,
        val onBackClick: () -> Unit
    ) : QualityAction()

    data class UpdateQualitySelection(val quality: VideoQualitySelection) : QualityAction()
}
