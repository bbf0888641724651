/*
 * Shows a hub card's thumbnail by loading the model's image URL into a box whose width is 1.78
 * times its height. The image is cropped to fill that box, and a fallback image appears when the
 * image can't be shown.
 */
package com.veltavo.plus.common.ui.compositions.cards.hub

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import com.veltavo.plus.common.ui.components.images.RemoteImage
import com.veltavo.plus.common.ui.main.components.MainMenuResources
import com.veltavo.plus.common.ui.main.components.ShimmerStyle
import com.veltavo.plus.presentation.cards.models.hubcard.HubCardModel

@Composable
fun HubCardThumbnail(model: HubCardModel) {
    // The layout id only affects placement inside a parent that positions children by id, such as
    // a ConstraintLayout. Elsewhere it is ignored.
    RemoteImage(
        modifier = Modifier
            .layoutId("hubThumbnailImage")
            .aspectRatio(ratio = 1.78f),
        imageUrl = model.imageUrl,
        fallbackRsc = painterResource(MainMenuResources.fallbackImage),
        shimmerStyle = ShimmerStyle.None,
        contentScale = ContentScale.Crop
    )
}
