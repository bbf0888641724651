/*
 * Slides or fades RecyclerView items in and out. Each add or remove Effect comes from the spec set
 * through setSpec, or from the holder's animationPair when no spec is set. Slide fractions are
 * scaled by slideDistance, which prepareAddState refreshes before an add, and the reverse flag
 * negates every slide offset. endAnimation clears the spec, so setSpec and setReverse must be
 * called before each animation they should affect.
 */
package com.veltavo.luna.templateengine.animation

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewPropertyAnimator
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter

/**
 * A [androidx.recyclerview.widget.RecyclerView.ItemAnimator] intended to slide item(s) on/off the screen.
 */
open class SlideItemAnimator(
    private val recyclerView: RecyclerView,
    private var spec: AnimationPair? = null
) : BaseItemAnimator() {

    /**
     * When `true`, the slide offsets of every [Effect.Slide] are mirrored, so the item moves the other way.
     */
    private var reverse = false

    /** How far out of frame the item is animated */
    private var slideDistance = 0f

    /**
     * A 1080 px list with a 720 px item gives 360. Without a layout manager the item width counts
     * as 0, so the full list width is used.
     */
    fun updateSlideDistance(holder: RecyclerView.ViewHolder?) {
        if (holder != null && holder.itemView != null) {
            val layoutManager = recyclerView.layoutManager
            val itemWidth =
                layoutManager?.getDecoratedMeasuredWidth(holder.itemView) ?: 0
            slideDistance = (recyclerView.width - itemWidth).toFloat()
        }
    }

    fun setReverse(reverse: Boolean) {
        this.reverse = reverse
    }

    fun setSpec(spec: AnimationPair?) {
        this.spec = spec
    }

    /**
     * Returns 0 whatever the inputs, so add animations get no extra delay. getRemoveDelay does the
     * same for removals.
     */
    override fun getAddDelay(
        startTime: Long,
        duration: Long,
        delay: Long
    ): Long = 0

    override fun getRemoveDelay(
        startTime: Long,
        duration: Long,
        delay: Long
    ): Long = 0

    override fun animateAddImpl(holder: RecyclerView.ViewHolder?): ViewPropertyAnimator? {
        val vh = (holder as? PageComponentAdapter.ComponentViewHolder)
        // A spec set through setSpec wins over the holder's own pair. A holder that is not a
        // ComponentViewHolder contributes no effect.
        val effect: Effect? = spec?.add ?: vh?.animationPair?.add
        return holder?.itemView?.animate()
            ?.setInterpolator(interpolator)
            ?.run {
                when (effect) {
                    is Effect.Fade ->
                        alpha(effect.endAlpha)
                            .setDuration(effect.duration)
                    is Effect.Slide -> {
                        // With endFraction 0 the item ends at rest. With endFraction 1 and
                        // slideDistance 360 it ends 360 px to the right, or at -360 when reversed.
                        val offSet = effect.endFraction * slideDistance
                        translationX(if (reverse) -offSet else offSet)
                            .setDuration(effect.duration)
                    }
                    null -> alpha(1f) // reset the view in case it was mid-animation
                        .translationX(0f)
                        .setDuration(0)
                }
            }
    }

    /**
     * Returns items that stay in place to zero X translation over the base duration.
     */
    override fun animatePersistenceImpl(holder: RecyclerView.ViewHolder?): ViewPropertyAnimator? =
        holder?.itemView?.animate()
            ?.translationX(0f)
            ?.setDuration(duration)
            ?.setInterpolator(interpolator)

    override fun prepareAddState(holder: RecyclerView.ViewHolder?) {
        updateSlideDistance(holder)
        val vh = (holder as? PageComponentAdapter.ComponentViewHolder)
        val effect: Effect? = spec?.add ?: vh?.animationPair?.add

        when(effect) {
            is Effect.Slide -> {
                // Places the item at its starting point before animateAddImpl runs. startFraction
                // 1 with slideDistance 360 puts it 360 px right of its slot, or left when
                // reversed.
                val offSet = effect.startFraction * slideDistance
                holder?.itemView?.translationX = if (reverse) -offSet else offSet

            }
            is Effect.Fade -> holder?.itemView?.alpha = effect.startAlpha
            null -> Unit
        }
        // Raises the entering item above its siblings. resetItemView later drops it back to 1.
        holder?.itemView?.translationZ = 100f
    }

    override fun resetAddState(holder: RecyclerView.ViewHolder?) =
        resetItemView(holder)

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        // Clearing the spec makes later animations fall back to each holder's animationPair until
        // setSpec is called again.
        spec = null
        resetItemView(item)
    }

    override fun animateChangeImpl(
        holder: RecyclerView.ViewHolder?,
        changeInfo: ChangeInfo
    ) = holder?.itemView?.animate()
        ?.translationX(changeInfo.toX.toFloat() - changeInfo.fromX)
        ?.translationY(changeInfo.toY.toFloat() - changeInfo.fromY)
        ?.setDuration(duration)
        ?.setInterpolator(interpolator)

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder?): ViewPropertyAnimator? {
        val vh = (holder as? PageComponentAdapter.ComponentViewHolder)
        // Removals use the slideDistance from the last updateSlideDistance call, which only
        // prepareAddState makes in this class.
        val effect: Effect? = spec?.remove ?: vh?.animationPair?.remove
        return holder?.itemView?.animate()
            ?.setInterpolator(interpolator)
            ?.run {
                when (effect) {
                    is Effect.Fade ->
                        alpha(effect.endAlpha)
                            .setDuration(effect.duration)
                    is Effect.Slide -> {
                        val offSet = effect.endFraction * slideDistance
                        translationX(if (reverse) -offSet else offSet)
                            .setDuration(effect.duration)
                    }
                    null -> alpha(1f) // reset the view in case it was mid-animation
                        .translationX(0f)
                        .setDuration(0)
                }
            }
    }

    override fun resetRemoveState(holder: RecyclerView.ViewHolder?) =
        resetItemView(holder)

    /**
     * Undoes all three properties the add and remove paths change, so a reused view shows no
     * leftover fade, offset or lift.
     */
    fun resetItemView(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.apply {
            alpha = 1f
            translationX = 0f
            translationZ = 1f
        }
    }

    /**
     * This animator never reads reverse. AnimationDirectionTracker checks it to decide whether to
     * compute a direction at all.
     */
    class AnimationPair(val add: Effect, val remove: Effect, val reverse: Boolean)

    sealed class Effect(open val duration: Long) {

        /**
         * The fractions are multiples of slideDistance, not pixels, and all values stay 0 until
         * they are set.
         */
        class Slide protected constructor(): Effect(0) {
            var startFraction: Float = 0f
            var endFraction: Float = 0f
            override var duration: Long = 0
        }

        /**
         * startAlpha is applied in prepareAddState, and endAlpha is the target of both the add and
         * the remove animations.
         */
        class Fade(override val duration: Long, val startAlpha: Float, val endAlpha: Float): Effect(duration)
    }

    companion object
}
