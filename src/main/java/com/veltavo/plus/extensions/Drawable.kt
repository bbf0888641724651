/*
 * Applies a color tint to a drawable by delegating to DrawableCompat.
 */
package com.veltavo.plus.extensions

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.setTint(tint: Int) {
    DrawableCompat.setTint(this, tint)
}
