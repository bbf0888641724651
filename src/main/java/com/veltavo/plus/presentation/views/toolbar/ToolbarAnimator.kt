/*
 * Builds a decelerating animation that moves a toolbar's Y from a given start value to 0, and runs
 * the caller's callback once the animation ends.
 */
package com.veltavo.plus.presentation.views.toolbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar

object ToolbarAnimator {

    fun createSlideAnimator(
        toolbar: Toolbar,
        startY: Float,
        endCallback: () -> Unit
    ): ObjectAnimator {
        return ObjectAnimator.ofFloat(toolbar, View.Y, startY, 0f).apply {
            addListener(AnimatorEndListener(endCallback))
            interpolator = DecelerateInterpolator()
        }
    }

    /**
     * Wraps a plain lambda as an animator listener; on Android the end callback also fires after
     * cancel().
     */
    class AnimatorEndListener(private val endCallback: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            endCallback()
        }
    }
}
