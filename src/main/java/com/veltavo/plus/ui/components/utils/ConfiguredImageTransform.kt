package com.veltavo.plus.ui.components.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation for resized images: with [configurationChangeEnabled] the whole image is
 * fitted into the target size, so it shows whole in either orientation; otherwise it is cropped to
 * the target size. The top corners are then rounded by [topRadius] pixels.
 */
class ConfiguredImageTransform(
    private val topRadius: Float = 0f,
    private val configurationChangeEnabled: Boolean = true,
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val sized = if (configurationChangeEnabled) {
            TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight)
        } else {
            TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        }
        return if (topRadius > 0f) TransformationUtils.roundedCorners(pool, sized, topRadius, topRadius, 0f, 0f) else sized
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$topRadius$configurationChangeEnabled".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is ConfiguredImageTransform &&
        other.topRadius == topRadius && other.configurationChangeEnabled == configurationChangeEnabled

    override fun hashCode(): Int = (ID.hashCode() * 31 + topRadius.hashCode()) * 31 + configurationChangeEnabled.hashCode()

    private companion object {
        const val ID = "configured.image"
    }
}
