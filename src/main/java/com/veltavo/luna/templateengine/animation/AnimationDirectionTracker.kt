/*
 * Decides whether a SlideItemAnimator mirrors its slides by comparing each new index at a
 * component position with the last index stored for that position. applyAnimation acts only when
 * imageUrl.reverse is true and the animator is a SlideItemAnimator. It then sets that animator's
 * spec and its reverse flag.
 */
package com.veltavo.luna.templateengine.animation

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.animation.SlideItemAnimator.Effect

class AnimationDirectionTracker {
    /**
     * Holds the last index recorded for each component position. It is written on every call that
     * has two Slide effects.
     */
    private val maxIndexByPosition = mutableMapOf<Int, Int>()

    fun applyAnimation(recyclerView: RecyclerView, componentRenderer: ComponentRenderer, oldItemOnPosition: Int?, newItem: Any) {
        if (componentRenderer.imageUrl?.reverse == true) {
            val animator = (recyclerView.itemAnimator as? SlideItemAnimator)
            animator?.apply {
                setSpec(componentRenderer.imageUrl)
                setReverse(isDirectionReversed(oldItemOnPosition, newItem, componentRenderer.position, componentRenderer.imageUrl?.add, componentRenderer.imageUrl?.remove))
            }
        }
    }

    /**
     * Returns true only when both effects are slides and the stored index for this position is
     * greater than the current one.
     */
    fun isDirectionReversed(oldItemOnPosition: Int?, newItem: Any?, componentRendererPosition: Int, componentAdd: Effect?, componentRemove: Effect?): Boolean {
        var reverse = false
        if (componentAdd is Effect.Slide && componentRemove is Effect.Slide) {
            // if we have slide animations defined, compare indexes to alter direction
            val oldItemCurrentIndex = (oldItemOnPosition ?: newItem) as? Int ?: oldItemOnPosition as? Int ?: 0
            val positionMax = maxIndexByPosition[componentRendererPosition]
            // If 5 is stored and the index is now 3, the result is true and 3 is stored. A
            // following index of 4 then gives false.
            if ((positionMax ?: 0) > oldItemCurrentIndex) {
                reverse = true
            }
            maxIndexByPosition[componentRendererPosition] = oldItemCurrentIndex
        }
        return reverse
    }
}
