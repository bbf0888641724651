package com.veltavo.plus.ui.components.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation that crops the image to the target size and rounds its two top corners by
 * [topRadius] pixels; the bottom corners stay square.
 */
class RoundedCornersTransform(private val topRadius: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, topRadius, topRadius, 0f, 0f)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$topRadius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornersTransform && other.topRadius == topRadius

    override fun hashCode(): Int = ID.hashCode() * 31 + topRadius.hashCode()

    private companion object {
        const val ID = "rounded.corners.top"
    }
}
