/*
 * Holds everything one episode card shows and reacts to: image, kicker, title, timestamp, ratings,
 * size, download and expiry state, progress and two click callbacks. It does not implement
 * CardPresentationModel itself, so it enters a collection only through a wrapper such as
 * DeletableEpisodeCardState.
 */
package com.veltavo.plus.compositions.cards.presentation.models.episode

import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.models.progress.ProgressState
import com.veltavo.plus.components.presentation.models.ratings.RatingItem
import com.veltavo.plus.components.presentation.models.text.downloads.ExpiryState
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.components.presentation.models.text.title.Kicker

data class EpisodeCardState(
    val id: String,
    val videoId: String,
    val downloadId: String,
    val imageState: ImageModel,
    val kicker: Kicker,
    val hasKicker: Boolean,
    val title: String,
    val timeStamp: TimeStampModel,
    val ratingItems: List<RatingItem>,
    val assetSize: String,
    val downloadState: DownloadButtonState,
    val downloadStatusState: ExpiryState,
    val progress: ProgressState,
    val onCardClick: (String, String?, String?) -> Unit,
    val onKebabClick: (String) -> Unit,
)
