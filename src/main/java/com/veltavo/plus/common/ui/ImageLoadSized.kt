package com.veltavo.plus.common.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads the image at [imageUrl]; a null or empty URL clears the view.
 */
fun ImageView.loadImageUrl(imageUrl: String?) {
    if (!context.isAlive()) return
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
    if (!context.isAlive()) return
    Glide.with(this)
        .load(imageUrl)
        .override(widthPx, heightPx)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                onImageLoadFail()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                onImageLoadSuccess()
                return false
            }
        })
        .into(this)
}

private fun android.content.Context?.isAlive(): Boolean = when (this) {
    is android.app.Activity -> !isDestroyed && !isFinishing
    else -> this != null
}
