package com.veltavo.plus.common.ui.components.images

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * An image loaded with Glide from [data] (a url); empty until it loads. With [crossfade] the image
 * fades in when it arrives.
 */
@Composable
fun GlideImage(
    modifier: Modifier = Modifier,
    data: String?,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    crossfade: Boolean = false,
) {
    val bitmap = rememberRemoteBitmap(data)
    if (crossfade) {
        Crossfade(targetState = bitmap, label = "GlideImage") { loaded ->
            if (loaded != null) Image(loaded, contentDescription, modifier, contentScale = contentScale) else Box(modifier)
        }
    } else if (bitmap != null) {
        Image(bitmap, contentDescription, modifier, contentScale = contentScale)
    } else {
        Box(modifier)
    }
}
