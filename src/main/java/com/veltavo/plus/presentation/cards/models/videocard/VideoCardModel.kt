/*
 * Display state for one video card. Only metadata, thumbnail and the click callback have no
 * defaults.
 */
package com.veltavo.plus.presentation.cards.models.videocard

import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadState
import com.veltavo.plus.presentation.cards.models.CardModel

/**
 * Identifiers default to empty strings and download state to None, so builders such as
 * ProgressCardLambda can leave them unset.
 */
data class VideoCardModel(
    override val id: String = "",
    val downloadId: String = "",
    val sourceSystemId: String = "",
    val componentId: String = "",
    val universalId: String = "",
    val routeUrl: String = "",
    val cardHasFocus: Boolean = false,
    val videoId: String = "",
    val showId: String = "",
    val metadata: VideoCardMetadata,
    val thumbnail: VideoCardThumbnail,
    val downloadState: DownloadState = DownloadState.None,
    val onClicked: (component: String, cardId: String, index: String) -> Unit,
) : CardModel
