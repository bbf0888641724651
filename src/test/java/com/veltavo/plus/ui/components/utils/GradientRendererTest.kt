/*
 * Uses native graphics to render a solid red 10x5 bitmap into a larger output through
 * GradientRenderer.drawScaled. Checks pixel colours at a target width of 30, once without the
 * bottom fade and once with it.
 */
package com.veltavo.plus.ui.components.utils

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GradientRendererTest {

    @Test
    fun withoutTheFadeTheInputIsScaledToTheTargetWidth() {
        val input = Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val out = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)

        // Width 30 over 10 gives a scale of 3, and the 2f offset shifts the drawing down, so the
        // red covers rows 2 through 16.
        GradientRenderer.drawScaled(out, input, 30, false, 2f)

        // A 10x5 input scaled by 3 covers 30x15, below the 2px offset.
        assertEquals(Color.RED, out.getPixel(29, 16))
        // Row 1 lies above the shifted drawing, so it must not be red.
        assertNotEquals(Color.RED, out.getPixel(29, 1))
    }

    @Test
    fun withTheFadeTheBottomFadesToTransparent() {
        val input = Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val out = Bitmap.createBitmap(30, 15, Bitmap.Config.ARGB_8888)

        // With a zero offset, the 15 scaled rows exactly fill the 15-row output.
        GradientRenderer.drawScaled(out, input, 30, true, 0f)

        // The lowest sixth (y 12.5 to 15) fades out: row 13 is 40% into it, so a 60% opaque red.
        assertEquals(Color.RED, out.getPixel(15, 5))
        // 0x99 is 153 of 255, the alpha that a 60% opacity gives.
        assertEquals(0x99FF0000.toInt(), out.getPixel(15, 13))
    }
}
