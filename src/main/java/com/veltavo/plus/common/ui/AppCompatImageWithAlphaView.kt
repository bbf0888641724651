/*
 * Image view that, when fitToAspect is read as true from its styled attributes at construction,
 * picks a scale type from each new bitmap's or drawable's proportions before the base view
 * receives it. It also implements AlphaAware, which optimizeUrl checks when requesting an
 * alpha-capable image URL.
 */
package com.veltavo.plus.common.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AppCompatImageWithAlphaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs), AlphaAware {

    @JvmField
    var fitToAspect: Boolean = false

    /**
     * Note the argument order is height then width; only strictly wider images (e.g. 200x100)
     * align to the start, while square or taller ones (100x100) align to the end.
     */
    fun applyAspectScaleType(height: Int, width: Int) {
        scaleType = if (width > height) {
            ScaleType.FIT_START
        } else {
            ScaleType.FIT_END
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        if (fitToAspect && bm != null) {
            applyAspectScaleType(bm.height, bm.width)
        }
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (fitToAspect && drawable != null) {
            applyAspectScaleType(drawable.intrinsicHeight, drawable.intrinsicWidth)
        }
        super.setImageDrawable(drawable)
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableResources.attrIds,
            0,
            0,
        )
        fitToAspect =
            typedArray.getBoolean(StyleableResources.defaultAttrIndex, false)
        // The TypedArray must be recycled after reading, since obtainStyledAttributes hands out a
        // pooled instance.
        typedArray.recycle()
    }
}
