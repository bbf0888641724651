/*
 * Shows a remote image: the url of an ImageModel.Url is loaded through Glide into a bitmap on the
 * IO dispatcher, and the placeholder drawable is drawn until that bitmap exists. Any other
 * ImageModel leaves the placeholder in place.
 */
package com.veltavo.plus.components.ui.images

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.Glide
import com.veltavo.plus.components.presentation.models.images.ImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The image of [image], loaded with Glide off the main thread; the [placeholder] drawable shows
 * while it loads, and when it has no url or fails to load.
 */
@Composable
fun RemoteImage(
    modifier: Modifier,
    image: ImageModel,
    contentDescription: String?,
    @DrawableRes placeholder: Int,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val url = (image as? ImageModel.Url)?.url
    // The application context ties Glide's request to the app rather than to the lifecycle of the
    // screen that shows the image.
    val context = LocalContext.current.applicationContext
    // The state is keyed on url, so a new url restarts the load. The state itself isn't reset, so
    // an earlier bitmap stays on screen until the new result is assigned.
    val bitmap by produceState<ImageBitmap?>(null, url) {
        value = if (url.isNullOrEmpty()) null else withContext(Dispatchers.IO) {
            // get() blocks the IO thread until Glide finishes. Any thrown failure becomes null,
            // which keeps the placeholder.
            runCatching { Glide.with(context).asBitmap().load(url).submit().get().asImageBitmap() }.getOrNull()
        }
    }
    val loaded = bitmap
    if (loaded != null) {
        Image(loaded, contentDescription, modifier, contentScale = contentScale)
    } else {
        Image(painterResource(placeholder), contentDescription, modifier, contentScale = contentScale)
    }
}
