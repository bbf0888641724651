package com.veltavo.plus.common.ui

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the image at [imageUrl]; a null or empty URL clears the view.
 */
fun ImageView.loadImageUrl(imageUrl: String?) {
    if (!context.isContextAlive()) return
    if (imageUrl.isNullOrEmpty()) {
        Glide.with(this).clear(this)
        setImageDrawable(null)
        return
    }
    Glide.with(this).load(imageUrl).into(this)
}

/**
 * Loads the image at [imageUrl] at the given pixel size, reporting a failed or a finished load.
 */
fun ImageView.loadImageWithSize(
    imageUrl: String,
    widthPx: Int,
    heightPx: Int,
    onImageLoadFail: () -> Unit,
    onImageLoadSuccess: () -> Unit,
) {
    if (!context.isContextAlive()) return
    Glide.with(this)
        .load(imageUrl)
        .override(widthPx, heightPx)
        .listener(createRequestListener(onImageLoadFail, onImageLoadSuccess))
        .into(this)
}
