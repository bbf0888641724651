/*
 * Holds what one downloaded show's card displays, along with a click callback that receives the
 * show and profile ids as arguments.
 */
package com.veltavo.plus.compositions.cards.presentation.models.show

import com.veltavo.plus.compositions.cards.presentation.models.CardPresentationModel
import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.models.text.downloads.QueueState

/**
 * Lambdas compare by reference, so two states that differ only in their onClicked instance are
 * unequal.
 */
data class ShowCardState(
    override val id: String,
    val showId: String,
    val profileId: String,
    val imageState: ImageModel,
    val title: String,
    val numberOfEpisodes: Int,
    val totalDiskUsage: String,
    val downloadStatus: QueueState,
    val onClicked: (showId: String, profileId: String) -> Unit
) : CardPresentationModel {
    /** The line beside the episode count: the show's space on disk. */
    val subtitle: String get() = totalDiskUsage
}
