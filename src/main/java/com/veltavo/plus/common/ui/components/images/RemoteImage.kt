package com.veltavo.plus.common.ui.components.images

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.veltavo.plus.common.ui.main.components.ShimmerStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads [url] with Glide off the main thread; null while loading, for no url, or when it fails. */
@Composable
fun rememberRemoteBitmap(url: String?): ImageBitmap? {
    val context = LocalContext.current.applicationContext
    val bitmap by produceState<ImageBitmap?>(null, url) {
        value = if (url.isNullOrEmpty()) null else withContext(Dispatchers.IO) {
            runCatching { Glide.with(context).asBitmap().load(url).submit().get().asImageBitmap() }.getOrNull()
        }
    }
    return bitmap
}

/**
 * An image from [imageUrl]; [fallbackRsc] shows while it loads and when there is none or it fails,
 * over a muted box when [shimmerStyle] asks for one.
 */
@Composable
fun RemoteImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    contentDescription: String? = null,
    fallbackRsc: Painter? = null,
    shimmerStyle: ShimmerStyle = ShimmerStyle.None,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val bitmap = rememberRemoteBitmap(imageUrl)
    when {
        bitmap != null -> Image(bitmap, contentDescription, modifier, contentScale = contentScale)
        fallbackRsc != null -> Image(fallbackRsc, contentDescription, modifier.loading(shimmerStyle), contentScale = contentScale)
        else -> Box(modifier.loading(shimmerStyle))
    }
}

@Composable
private fun Modifier.loading(style: ShimmerStyle): Modifier =
    if (style == ShimmerStyle.None) this else background(MaterialTheme.colorScheme.surfaceVariant)
