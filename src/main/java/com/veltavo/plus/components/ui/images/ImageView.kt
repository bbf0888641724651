package com.veltavo.plus.components.ui.images

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.veltavo.plus.components.presentation.models.images.ImageModel

/**
 * An image model drawn in the composition: a URL is loaded into a platform image view with Glide,
 * [placeholder] shows while it loads and when it fails.
 */
@Composable
fun ImageView(
    modifier: Modifier = Modifier,
    image: ImageModel,
    contentDescription: String?,
    @DrawableRes placeholder: Int? = null,
) {
    AndroidView(
        factory = { context ->
            android.widget.ImageView(context).apply { scaleType = android.widget.ImageView.ScaleType.CENTER_CROP }
        },
        modifier = modifier,
        update = { view ->
            view.contentDescription = contentDescription
            val url = (image as? ImageModel.Url)?.url
            val request = Glide.with(view).load(url)
            (if (placeholder != null) request.placeholder(placeholder).error(placeholder) else request).into(view)
        },
    )
}

/** The same image, called with its model last (toolbar buttons). */
@Composable
fun ImageView2(modifier: Modifier = Modifier, contentDescription: String?, imageModel: ImageModel) =
    ImageView(modifier = modifier, image = imageModel, contentDescription = contentDescription)

/** A rating's image at the size of a line of text. */
@Composable
fun imageComponent(modifier: Modifier, image: ImageModel, contentDescription: String?) =
    ImageView(modifier = modifier.size(20.dp), image = image, contentDescription = contentDescription)
