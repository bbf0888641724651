package com.veltavo.plus.components.ui.images

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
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

/** The same image, called with its model last (toolbar buttons). */
@Composable
fun ImageView2(modifier: Modifier = Modifier, contentDescription: String?, imageModel: ImageModel) =
    ImageView(modifier = modifier, image = imageModel, contentDescription = contentDescription)

/** A rating's image at the size of a line of text. */
@Composable
fun imageComponent(modifier: Modifier, image: ImageModel, contentDescription: String?) =
    ImageView(modifier = modifier.size(20.dp), image = image, contentDescription = contentDescription)
