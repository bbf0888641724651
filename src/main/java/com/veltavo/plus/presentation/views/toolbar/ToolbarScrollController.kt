/*
 * Moves and tints a toolbar from a RecyclerView's scroll position through a ToolbarFadeState. The
 * scroll listener adds each dy to scrollOffset and reports it with onScroll(). The state's
 * LiveData outputs, subscribed in initialize(), then set the toolbar's Y, background alpha and
 * color, and cancel or start a slide back to Y 0. Nothing on screen changes until initialize() has
 * subscribed them. scrollToFocused() separately scrolls to a focused item and shifts the list
 * below the toolbar.
 */
package com.veltavo.plus.presentation.views.toolbar

import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.newCommons.getLifecycleFromView
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.presentation.views.StaggeredGridScroller

class ToolbarScrollController(
    private val toolbar: Toolbar
) : ToolbarBehavior {

    private val viewModel = ToolbarFadeState()

    private val visibilityData = MutableLiveData<Boolean>()

    /**
     * Resolved on every access; the cast throws if the view's lifecycle lookup does not return a
     * LifecycleOwner.
     */
    private val lifecycleOwner: LifecycleOwner
        get() = toolbar.getLifecycleFromView() as LifecycleOwner

    private val fadeThreshold: Float by lazy {
        return@lazy toolbar.context.resources.getDimension(R.dimen.toolbar_fading_threshold)
    }

    private val animationDuration: Long by lazy {
        return@lazy toolbar.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    /**
     * Created on first use and captures toolbar.y at that moment; its end, also after cancel(),
     * calls resetTranslation on the state.
     */
    private val animator: ObjectAnimator by lazy {
        return@lazy ToolbarAnimator.createSlideAnimator(
            toolbar = toolbar,
            startY = toolbar.y,
            endCallback = viewModel::resetTranslation)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The offset is summed from dy rather than read again from the list, and
            // attachContent() seeds it.
            val newY = scrollOffset + dy
            setScrollOffset(newY)
            viewModel.onScroll(scrollOffset, false)
        }
    }

    private val focusScrollListener = object : RecyclerView.OnScrollListener() {
        private val scroller = StaggeredGridScroller(toolbar.context)

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // When collapsible, the offset is summed and floored at 0; past 90 the toolbar becomes
            // INVISIBLE, which keeps its layout space.
            if (isCollapsible) {
                setScrollOffset(scrollOffset + dy)
                setScrollOffset(scrollOffset.coerceAtLeast(0))
                if (scrollOffset > COLLAPSE_THRESHOLD) {
                    toolbar.visibility = View.INVISIBLE
                } else {
                    toolbar.visibility = View.VISIBLE
                }
            }
            // Null when no child holds focus, and scrollToFocused() then returns at once.
            val focusedPosition = recyclerView.focusedChild?.let { recyclerView.getChildAdapterPosition(it) }
            scrollToFocused(recyclerView, scroller, focusedPosition)
        }
    }

    private var scrollOffset = 0

    private var recyclerView: RecyclerView? = null

    private var isCollapsible: Boolean = false

    override fun detach() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
    }

    override fun initialize(scrollRange: Int) {
        val colorDrawable = toolbar.background as? ColorDrawable
        // With a background that is not a ColorDrawable, headerColor is null and the minimum alpha
        // falls back to 1.
        viewModel.init(
            newScrollRange = fadeThreshold,
            newCollapseDistance = scrollRange,
            headerColor = colorDrawable?.color,
            newMinAlpha = (colorDrawable?.alpha ?: 1)
        )
        viewModel.getTranslation().observe(lifecycleOwner, ::setToolbarY)
        viewModel.getVisibilityEvents().observe(lifecycleOwner, ::applyHideState)
        viewModel.getFadeOutEvents().observe(lifecycleOwner, ::cancelAnimator)
        viewModel.getAlpha().observe(lifecycleOwner, ::applyBackgroundAlpha)
        viewModel.getColorEvents().observe(lifecycleOwner, ::applyBackgroundColor)
    }

    override fun attachContent(content: RecyclerView) {
        // Removing the listener from the previous list first keeps one listener on the attached
        // list only.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = content
        content.addOnScrollListener(scrollListener)
        scrollOffset = content.computeVerticalScrollOffset()
        // Reports the starting offset with true, while later scroll reports pass false.
        viewModel.onScroll(scrollOffset, true)
    }

    private fun setToolbarY(y: Float) {
        toolbar.y = y
    }

    private fun applyHideState(hideState: Boolean?) {
        animateVisibility(hideState == true)
    }

    private fun cancelAnimator(unit: Unit) {
        animator.cancel()
    }

    private fun applyBackgroundAlpha(valueAlpha: Int) {
        (toolbar.background as? ColorDrawable)?.alpha = valueAlpha
    }

    private fun applyBackgroundColor(colorValue: Int) { toolbar.background = ColorDrawable(colorValue) }

    /**
     * Any positive value moves the list down by the toolbar height on non-collapsible phones and
     * sets the fade visible; 0 or below resets the translation and puts the list back at the top.
     */
    private fun updateVisibility(view: RecyclerView, scrollOffset: Int) {
        if (scrollOffset > 0) {
            if (!isCollapsible && !view.context.isTablet())
                view.translationY = toolbar.height.toFloat()
            viewModel.setFadeVisible(true)
            visibilityData.value = true
        } else {
            viewModel.resetTranslation()
            if (!isCollapsible && !view.context.isTablet()) view.translationY = TOP_OF_THE_RECYCLER_VIEW_POSITION
            visibilityData.value = false
        }
    }

    fun scrollToFocused(
        recyclerView: RecyclerView,
        scroller: StaggeredGridScroller,
        focusedItemPosition: Int?
    ) {
        if (focusedItemPosition == null) return
        // Skips scrolling when the layout manager's focused child is a ConstraintLayout or the
        // position is negative, such as -1 for a child with no adapter position.
        if (recyclerView.layoutManager?.focusedChild !is ConstraintLayout && 0 <= focusedItemPosition) {
            when (recyclerView.layoutManager) {
                is StaggeredGridLayoutManager ->
                    scroller.scrollToPosition(
                        recyclerView.layoutManager as StaggeredGridLayoutManager,
                        focusedItemPosition
                    )
                else -> recyclerView.smoothScrollToPosition(focusedItemPosition)
            }
        }
        // Runs even when no scroll happened and uses the focused position as the offset, so
        // position 0 resets and any later position counts as scrolled.
        updateVisibility(recyclerView, focusedItemPosition)
    }

    private fun setScrollOffset(scrollOffset: Int) {
        this.scrollOffset = scrollOffset
    }

    private fun animateVisibility(isVisible: Boolean) {
        // A running slide is left alone, and a call made during the animation is dropped.
        if (!animator.isRunning()) {
            // isVisible true gives 0 ms, so the toolbar jumps to Y 0 at once; false uses the
            // platform short animation time.
            animator.duration = if (isVisible) NO_ANIMATION else animationDuration
            // Reads the toolbar's current Y as the start value, so the slide starts where the
            // toolbar is now rather than at the Y captured on creation.
            animator.setupStartValues()
            animator.start()
        }
    }

    companion object {
        private const val COLLAPSE_THRESHOLD = 90
        private const val NO_ANIMATION = 0L
        // TOP_OF_THE_RECYCLER_VIEW_POSITION is the RecyclerView position is equal to zero
        private const val TOP_OF_THE_RECYCLER_VIEW_POSITION = 0f
    }
}
