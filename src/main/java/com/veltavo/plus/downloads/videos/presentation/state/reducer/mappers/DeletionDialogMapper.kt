package com.veltavo.plus.downloads.videos.presentation.state.reducer.mappers

import com.veltavo.plus.downloads.videos.presentation.models.DeleteVideoDialog
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Creates [DeleteVideoDialog.Content] model based on given params
 *
 * @param defaultOnConfirmed - optional action to perform when user clicks on confirmed
 * @param defaultOnDismissed - optional action to perform when user clicks on dismiss
 */
class DeletionDialogMapper(
    private val defaultOnConfirmed: (contentId: String, videoId: String, downloadId: String) -> Unit = { _, _, _ -> },
    private val defaultOnDismissed: () -> Unit = {}
) : Mapper<DeletionDialogMapper.Param, DeleteVideoDialog.Content> {
    // The callbacks come from the constructor, not from Param, so every dialog built by one mapper
    // instance shares the same confirm and dismiss actions.
    override fun map(param: Param): DeleteVideoDialog.Content {
        return param.run {
            DeleteVideoDialog.Content(
                contentId = contentId,
                videoId = videoId,
                downloadId = downloadId,
                title = title,
                onConfirmed = defaultOnConfirmed,
                onDismissed = defaultOnDismissed
            )
        }
    }

    // Identifies the download the dialog asks about; title is only shown text.
    data class Param(
        val contentId: String,
        val videoId: String,
        val title: String,
        val downloadId: String
    )
}
