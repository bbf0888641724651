/*
 * Fades a toolbar's solid background and its title in as a RecyclerView scrolls past a hero area.
 * initialize() puts in a brand-colored ColorDrawable and computes the fade band from two hero
 * dimensions. attachContent() adds a scroll listener that keeps a running offset, and
 * updateScrollOffset() sends each change to updateFade(), which sets background alpha and title
 * alpha together. If the list has no collections yet, a layout listener waits for them and then
 * runs attachContent() again; detach() removes both listeners.
 */
package com.veltavo.plus.presentation.views.toolbar

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.utils.getChildAtType
import com.veltavo.luna.utils.getCollections
import com.veltavo.plus.presentation.utils.LayoutChangeListener

class ToolbarFadeBehavior(private val toolbar: Toolbar) : ToolbarBehavior {

    private var scrollListener: RecyclerView.OnScrollListener? = null

    private var expandedHeight = 0f

    private var collapsedHeight = 0f

    private var recyclerView: RecyclerView? = null

    private var isLaidOut = false

    /**
     * Running sum of the dy values reported since attach, seeded from the list's real offset; it
     * is the input for the fade.
     */
    private var scrollOffset = 0

    /**
     * Looked up among the toolbar's children on every access, so it is null whenever no such text
     * view is present.
     */
    private val titleView: AppCompatTextView?
        get() = toolbar.getChildAtType(AppCompatTextView::class.java)

    override fun scrollToTop() {
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun detach() {
        scrollListener?.let {
            recyclerView?.removeOnScrollListener(it)
        }
        scrollListener = null
        recyclerView?.removeOnLayoutChangeListener(layoutChangeListener)
        recyclerView = null
        // Runs after recyclerView has been cleared, so a changed offset goes through updateFade's
        // computed branch rather than its direct zero case.
        updateScrollOffset(0)
    }

    override fun initialize(scrollRange: Int) {
        val colorDrawable = (toolbar.background as? ColorDrawable)
        toolbar.background = ColorDrawable(
            ContextCompat.getColor(
                toolbar.context,
                R.color.brand_light
            )
        )

        with(toolbar.context.resources) {
            expandedHeight = getDimension(R.dimen.hero_height) * FADE_PERCENT_OF_HEIGHT
            collapsedHeight = getDimension(R.dimen.hero_without_cta_height) * FADE_PERCENT_OF_HEIGHT
        }

        titleView?.let {
            val dp44 = it.resources.getDimension(R.dimen.grid_44).toInt()
            it.layoutParams.height = dp44
            it.gravity = Gravity.CENTER_VERTICAL
        }

        // Called directly because updateScrollOffset() skips the refresh when the offset has not
        // changed.
        updateFade()
    }

    override fun attachContent(content: RecyclerView) {
        recyclerView = content

        // Removing before adding keeps a repeated attach from registering the layout listener
        // twice.
        if (!isLaidOut) {
            content.removeOnLayoutChangeListener(layoutChangeListener)
            content.addOnLayoutChangeListener(layoutChangeListener)
        }

        titleView?.let {
            val clusterName =
                content.getCollections()?.firstOrNull()?.firstOrNull()?.name
            it.text = clusterName
        }

        if (scrollListener == null) {
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Resetting to 0 at the real top clears any drift built up by summing dy
                    // values.
                    if (recyclerView.computeVerticalScrollOffset() == 0) {
                        updateScrollOffset(0)
                    } else {
                        updateScrollOffset(scrollOffset + dy)
                    }
                }
            }
            scrollListener = listener
            content.addOnScrollListener(listener)
        }

        updateScrollOffset(content.computeVerticalScrollOffset())
    }

    private fun updateFade() {
        val offset = recyclerView?.computeVerticalScrollOffset()
        // A null recyclerView gives a null offset, so the detached state is handled by the
        // computed branch.
        if (offset == 0) {
            (toolbar.background as? ColorDrawable)?.alpha = 0
            titleView?.alpha = 0f
        } else {
            // Example: with collapsedHeight 130 and expandedHeight 260, a scrollOffset of 195
            // gives (195 - 130) / 130 = 0.5, so background alpha is 127 and title alpha is 0.5;
            // offsets at or below 130 clamp to 0.
            val fadePercent =
                ((scrollOffset - collapsedHeight) / (expandedHeight - collapsedHeight))
                    .coerceIn(0f..1f)

            (toolbar.background as? ColorDrawable)?.alpha =
                (fadePercent * FULL_COLOR_ALPHA_VALUE).toInt()

            titleView?.alpha = fadePercent
        }
    }

    private fun updateScrollOffset(newOffset: Int) {
        if (scrollOffset != newOffset) {
            scrollOffset = newOffset
            updateFade()
        }
    }

    private val layoutChangeListener = LayoutChangeListener {
        if (recyclerView?.getCollections()?.isNotEmpty() == true) {
            // Set before attachContent() is called again, so that call does not register this
            // listener a second time.
            isLaidOut = true
            recyclerView?.removeOnLayoutChangeListener(it)
            attachContent(recyclerView!!)
        }
    }

    private companion object {
        /**
         * fraction of the hero heights that bounds the fade range
         */
        private const val FADE_PERCENT_OF_HEIGHT = 0.65f

        /**
         * value of alpha for the toolbar background if fully visible
         */
        const val FULL_COLOR_ALPHA_VALUE = 255
    }
}
