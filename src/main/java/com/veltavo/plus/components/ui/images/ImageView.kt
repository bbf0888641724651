package com.veltavo.plus.components.ui.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.veltavo.plus.common.ui.components.images.RemoteImage
import com.veltavo.plus.components.presentation.models.images.ImageModel

/** A component's image: [image] loaded from its url, the [placeholder] drawable until then or when it fails. */
@Composable
fun ImageView(
    modifier: Modifier = Modifier,
    image: ImageModel,
    contentDescription: String?,
    placeholder: Int? = null,
    contentScale: ContentScale = ContentScale.Crop,
) = RemoteImage(
    modifier,
    imageUrl = (image as? ImageModel.Url)?.url,
    contentDescription = contentDescription,
    fallbackRsc = placeholder?.let { painterResource(it) },
    contentScale = contentScale,
)
