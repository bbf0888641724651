/*
 * Bitmap helpers that fade regions of an image toward transparency. They draw a linear gradient in
 * DST_IN mode, which keeps the pixels already drawn and scales their alpha by the gradient's
 * alpha. fadeRightEdge and fadeBottomHalf copy the source into a new ARGB_8888 bitmap and mask the
 * copy, leaving the source bitmap as it was. drawScaled instead draws into the bitmap it is given.
 * All three use drawGradientMask for the fade.
 */
package com.veltavo.plus.ui.components.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader

object GradientRenderer {

    /**
     * The gradient rect has zero height, so alpha varies only along x: pixels at x=0 keep the
     * start color's low alpha, and those at x=width stay fully opaque.
     */
    fun fadeRightEdge(src: Bitmap): Bitmap {
        val width = src.width
        val height = src.height
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { copiedBitmap ->
            val canvas = Canvas(copiedBitmap)
            canvas.drawBitmap(src, 0f, 0f, null)
            drawGradientMask(
                canvas,
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                RectF(0f, 0f, width.toFloat(), 0f),
                Shader.TileMode.REPEAT,
                0x33FFFFFF,
                0xFFFFFFFF.toInt()
            )
        }
    }

    fun fadeBottomHalf(src: Bitmap): Bitmap {
        val width = src.width
        val height = src.height
        // The value is the vertical midpoint: for height 400, rows 200 to 400 fade from opaque at
        // 200 to transparent at 400, and the upper half is untouched.
        val sixth = height.toFloat() / 2
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { copiedBitmap ->
            val canvas = Canvas(copiedBitmap)
            canvas.drawBitmap(src, 0f, 0f, null)
            drawGradientMask(
                canvas,
                RectF(0f, sixth, width.toFloat(), height.toFloat()),
                RectF(0f, sixth, 0f, height.toFloat()),
                Shader.TileMode.REPEAT
            )
        }
    }

    /**
     * Only pixels inside maskRect change, each keeping its colour while its alpha is multiplied by
     * the gradient alpha at that point; with the default colors that goes from opaque at the
     * gradient start to transparent at its end.
     */
    fun drawGradientMask(
        canvas: Canvas,
        maskRect: RectF,
        gradientRect: RectF,
        mode: Shader.TileMode,
        startColor: Int = 0xFFFFFFFF.toInt(),
        endColor: Int = 0x00FFFFFF
    ) {
        val paint = Paint().apply {
            shader = LinearGradient(
                gradientRect.left,
                gradientRect.top,
                gradientRect.right,
                gradientRect.bottom,
                startColor,
                endColor,
                mode
            )
            xfermode =
                PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }

        canvas.drawRect(
            maskRect,
            paint
        )
    }

    fun drawScaled(
        source: Bitmap,
        toTransform: Bitmap,
        targetWidth: Int,
        fadeBottom: Boolean,
        offsetY: Float,
    ) {
        // The source is marked opaque before drawing unless its bottom is faded to transparent, and
        // density is copied so the bitmap reports the same density as the input.
        source.setHasAlpha(fadeBottom)
        source.density = toTransform.density
        // Scale comes from width alone, so the aspect ratio is kept: a 200x100 input with
        // targetWidth 400 gives scale 2 and a 400x200 drawing, and whatever exceeds the target
        // bitmap is clipped.
        val scale: Float = targetWidth.toFloat() / toTransform.width
        val scaledWidth: Float = scale * toTransform.width
        val scaledHeight: Float = scale * toTransform.height
        val canvas = Canvas(source)
        val targetRect = RectF(0f, 0f, scaledWidth, scaledHeight)
        if (fadeBottom) {
            // For scaledHeight 200, maskTop is about 166.7, so only the bottom sixth fades.
            val maskTop = scaledHeight - scaledHeight / 6
            canvas.drawBitmap(toTransform, null, targetRect, null)
            drawGradientMask(
                canvas,
                RectF(0f, maskTop, scaledWidth, scaledHeight),
                RectF(0f, maskTop, 0f, scaledHeight),
                Shader.TileMode.CLAMP
            )
        } else {
            // The drawing is scaled to the target width and moved down by offsetY; mapRect only
            // rewrites targetRect, which is not used afterwards.
            val matrix = Matrix().apply {
                // With pre-concatenation the scale acts on each point first and the translation
                // after, so offsetY is not scaled: with scale 2 and offsetY 10, point (5,5) lands
                // at (10,20).
                preTranslate(0f, offsetY)
                preScale(scale, scale)
                mapRect(targetRect)
            }
            canvas.drawBitmap(toTransform, matrix, null)
        }
    }

}
