/*
 * Glide transformation that scales the image to the output width and fades its bottom sixth, then
 * fades the lower half of the result as well. Its equals, hashCode and disk cache key depend on
 * nothing but the class, so Glide's caches treat every instance as the same transformation.
 */
package com.veltavo.plus.ui.components.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class AlphaGradientTransformation : BitmapTransformation() {

    companion object {
        private const val ID = "alpha.gradient"
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun transform(
        pool: BitmapPool, toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // When the source reports no config, ARGB_8888 is used, which has an alpha channel for the
        // fades.
        val transformedBitmap =
            pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        GradientRenderer.drawScaled(transformedBitmap, toTransform, outWidth, true, 0f)
        return GradientRenderer.fadeBottomHalf(transformedBitmap)
    }

    override fun equals(other: Any?): Boolean {
        return other is AlphaGradientTransformation
    }

    override fun hashCode(): Int {
        return 1214833088
    }
}
