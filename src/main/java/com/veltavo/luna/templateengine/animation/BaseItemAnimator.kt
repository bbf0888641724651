/*
 * Queues RecyclerView's add, remove and move or change requests in three pending lists, then
 * starts them in [runPendingAnimations] in a fixed order: removes, then moves, then adds, each
 * with the start delay its hook computes from one shared start time. Animators that started are
 * kept by holder, so [endAnimation] can cancel them; an item still pending is finished there
 * without animating. Each item ends with its matching dispatch call, and
 * dispatchAnimationsFinished fires once nothing is pending or running.
 */
package com.veltavo.luna.templateengine.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * An item animator whose subclasses say how an item comes in, goes out, stays and moves: each
 * hook returns the view animation to run (null for none). Adds and removes are prepared when the
 * list asks, and run together in [runPendingAnimations].
 */
abstract class BaseItemAnimator : SimpleItemAnimator() {
    /** Where a changed or moved item was and where it goes. */
    class ChangeInfo(val fromX: Int, val fromY: Int, val toX: Int, val toY: Int)

    /** The animations' default duration, in milliseconds. */
    val duration: Long get() = addDuration

    var interpolator: TimeInterpolator = DecelerateInterpolator()

    /**
     * Filled by the animate calls and emptied only by runPendingAnimations or endAnimation.
     */
    private val pendingAdds = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingRemoves = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingChanges = mutableListOf<Pair<RecyclerView.ViewHolder, ChangeInfo>>()
    /**
     * One animator per holder; an entry leaves when its animation ends or is cancelled.
     */
    private val running = mutableMapOf<RecyclerView.ViewHolder, ViewPropertyAnimator>()

    /**
     * Gets the run's start time, addDuration and a base delay of 0, and returns the add's start
     * delay in milliseconds.
     */
    abstract fun getAddDelay(startTime: Long, duration: Long, delay: Long): Long

    abstract fun getRemoveDelay(startTime: Long, duration: Long, delay: Long): Long

    abstract fun animateAddImpl(holder: RecyclerView.ViewHolder?): ViewPropertyAnimator?

    abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder?): ViewPropertyAnimator?

    /** An item that stays in place (such as one whose slide was cut short) goes back to rest. */
    abstract fun animatePersistenceImpl(holder: RecyclerView.ViewHolder?): ViewPropertyAnimator?

    abstract fun animateChangeImpl(holder: RecyclerView.ViewHolder?, changeInfo: ChangeInfo): ViewPropertyAnimator?

    /** Puts an incoming item where its add animation starts. */
    open fun prepareAddState(holder: RecyclerView.ViewHolder?) {}

    open fun resetAddState(holder: RecyclerView.ViewHolder?) {}

    open fun resetRemoveState(holder: RecyclerView.ViewHolder?) {}

    /**
     * Ending first keeps a holder out of the pending lists twice and stops any earlier animation
     * of its view before the start state is set.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        prepareAddState(holder)
        pendingAdds.add(holder)
        // True asks the list to call runPendingAnimations.
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        pendingRemoves.add(holder)
        return true
    }

    /**
     * A move that goes nowhere is finished at once; false asks for no runPendingAnimations call.
     */
    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder)
            return false
        }
        // The item is drawn at its old place first, then animated to its new one.
        holder.itemView.translationX = (fromX - toX).toFloat()
        holder.itemView.translationY = (fromY - toY).toFloat()
        // The info is the offset from the new place: from y 100 to y 40 gives translationY 60 and
        // ChangeInfo(0, 60, 0, 0), which animates to 0.
        pendingChanges.add(holder to ChangeInfo(fromX - toX, fromY - toY, 0, 0))
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int,
    ): Boolean {
        // A replaced old holder is not animated; it is reported finished at once, and only the new
        // one slides from the old bounds.
        if (oldHolder !== newHolder) dispatchChangeFinished(oldHolder, true)
        return animateMove(newHolder, fromX, fromY, toX, toY)
    }

    override fun runPendingAnimations() {
        val startTime = System.currentTimeMillis()
        // Each list is iterated over a copy because its items are removed from it inside the loop.
        pendingRemoves.toList().forEach { holder ->
            pendingRemoves.remove(holder)
            start(holder, animateRemoveImpl(holder), getRemoveDelay(startTime, removeDuration, 0)) {
                resetRemoveState(holder)
                dispatchRemoveFinished(holder)
            }
        }
        pendingChanges.toList().forEach { entry ->
            pendingChanges.remove(entry)
            val (holder, info) = entry
            // Moves and changes start without delay.
            start(holder, animateChangeImpl(holder, info), 0) {
                // The offset is cleared on end, so a recycled view is not left shifted.
                holder.itemView.translationX = 0f
                holder.itemView.translationY = 0f
                dispatchMoveFinished(holder)
            }
        }
        pendingAdds.toList().forEach { holder ->
            pendingAdds.remove(holder)
            start(holder, animateAddImpl(holder), getAddDelay(startTime, addDuration, 0)) {
                resetAddState(holder)
                dispatchAddFinished(holder)
            }
        }
    }

    private fun start(holder: RecyclerView.ViewHolder, animator: ViewPropertyAnimator?, delay: Long, onEnd: () -> Unit) {
        // A hook that gives no animation finishes its item at once.
        if (animator == null) {
            onEnd()
            dispatchFinishedWhenDone()
            return
        }
        running[holder] = animator
        animator.setStartDelay(delay).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // A view keeps its animator's listener across animations, so it is cleared before
                // this one's end is handled.
                animator.setListener(null)
                running.remove(holder)
                onEnd()
                dispatchFinishedWhenDone()
            }
        }).start()
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        running.remove(item)?.cancel()
        item.itemView.animate().cancel()
        // An item still pending is put back to rest and reported finished, as if its animation had
        // run.
        if (pendingAdds.remove(item)) {
            resetAddState(item)
            dispatchAddFinished(item)
        }
        if (pendingRemoves.remove(item)) {
            resetRemoveState(item)
            dispatchRemoveFinished(item)
        }
        pendingChanges.firstOrNull { it.first === item }?.let {
            pendingChanges.remove(it)
            item.itemView.translationX = 0f
            item.itemView.translationY = 0f
            dispatchMoveFinished(item)
        }
        dispatchFinishedWhenDone()
    }

    /**
     * Over a copy, because endAnimation removes each item from the lists and the map.
     */
    override fun endAnimations() {
        (pendingAdds + pendingRemoves + pendingChanges.map { it.first } + running.keys).toList().forEach(::endAnimation)
    }

    override fun isRunning(): Boolean =
        pendingAdds.isNotEmpty() || pendingRemoves.isNotEmpty() || pendingChanges.isNotEmpty() || running.isNotEmpty()

    /**
     * Checked after each item ends, so the finished signal comes only after the last one.
     */
    private fun dispatchFinishedWhenDone() {
        if (!isRunning) dispatchAnimationsFinished()
    }
}
