/*
 * Draws a video card whose whole surface is clickable. It reuses the shared VideoCard and the
 * constraint set built in the primary card's file. A click passes the model's id, videoId and
 * downloadId to the model's onClicked callback.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.offline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.n
import androidx.compose.foundation.layout.o
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.compositions.cards.video.VideoCard
import com.veltavo.plus.common.ui.compositions.cards.video.primary.createConstraints
import com.veltavo.plus.common.ui.theme.AppDimensions
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

@Composable
fun OfflineVideoCard(
    model: VideoCardModel,
    dimens: AppDimensions
) {
    VideoCard(
        state = model,
        dimens = dimens,
        constraints = createConstraints(dimens = dimens),
        modifier = Modifier.n().o(dimens.cardSize)
            .clickable(enabled = true) {
                // The three identifiers are passed by position, so their order here must match the
                // parameter order of onClicked.
                model.onClicked.invoke(
                    model.id,
                    model.videoId,
                    model.downloadId
                )
            },
    )
}
