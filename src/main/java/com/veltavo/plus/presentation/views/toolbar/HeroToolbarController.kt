/*
 * Drives a toolbar over a list that begins with a hero view, fading the title text and the toolbar
 * background in as the hero scrolls away. initialize sizes the title once. attachContent sets the
 * title from the first collection item and starts tracking scroll. detach unhooks both listeners
 * and resets the fade. Until the list reports collections, a layout listener waits and then
 * re-runs attachContent so the title can be filled in. Every offset change goes through
 * updateScrollOffset into updateTitleAlpha.
 */
package com.veltavo.plus.presentation.views.toolbar

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.utils.getCollections
import com.veltavo.luna.utils.findView
import com.veltavo.luna.utils.sequence
import com.veltavo.plus.presentation.utils.LayoutChangeListener
import com.veltavo.plus.ui.components.views.hero.BaseHeroView
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.absoluteValue

internal class HeroToolbarController(
    private val toolbar: Toolbar,
    private val titleProvider: (CollectionItem?) -> String?
) :
    ToolbarBehavior {

    private val initialized = AtomicBoolean(false)
    private var content: RecyclerView? = null
    private var heroHeight = 0f
    private var scrollOffset: Int? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var titleResolved: Boolean = false

    /**
     * Fires on each layout of the content until collections exist. It then marks the title
     * resolved, removes itself and re-attaches, so the title is read from loaded data.
     */
    private val layoutListener = LayoutChangeListener {
        val hasContent = content?.getCollections()?.isNotEmpty() == true
        if (hasContent) {
            titleResolved = true
            content?.removeOnLayoutChangeListener(it)
            attachContent(content!!)
        }
    }

    override fun scrollToTop() {
        super.scrollToTop()
        content?.smoothScrollToPosition(0)
    }

    override fun detach() {
        content?.removeOnLayoutChangeListener(layoutListener)
        scrollListener?.let { listener -> content?.removeOnScrollListener(listener) }
        scrollListener = null
        content = null
        updateScrollOffset(null)
    }

    override fun initialize(offset: Int) {
        if (initialized.get()) {
            return
        }
        initialized.set(true)
        heroHeight = toolbar.context.resources.getDimension(R.dimen.hero_without_cta_height)

        findTitleView()?.run {
            layoutParams.height = resources.getDimension(R.dimen.grid_44).toInt()
            gravity = Gravity.CENTER_VERTICAL
            requestLayout()
        }
        updateTitleAlpha()
    }

    override fun attachContent(content: RecyclerView) {
        this.content = content
        if (!titleResolved) {
            // Removing the listener first keeps repeated attachContent calls from registering it
            // twice.
            content.removeOnLayoutChangeListener(layoutListener)
            content.addOnLayoutChangeListener(layoutListener)
        }

        findTitleView()?.run {
            text = titleProvider(content.getCollections()?.firstOrNull()?.firstOrNull()) ?: ""
        }
        findTitleView()?.requestLayout()

        toolbar.background =
            ColorDrawable(ContextCompat.getColor(toolbar.context, R.color.neutral_1))
        toolbar.background?.alpha = if (content.computeVerticalScrollOffset() == 0) 0 else 165

        updateScrollOffset(content.measureHeroOffset())
        // Only one scroll listener is created, and later attachContent calls reuse it. detach
        // clears it, so the next attach adds a fresh one.
        if (scrollListener == null) {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateScrollOffset(recyclerView.measureHeroOffset())
                }
            }
            content.addOnScrollListener(scrollListener!!)
        }
    }

    /**
     * Returns the absolute on-screen Y of the first hero view that sequence() yields, or null when
     * there is none.
     */
    private fun RecyclerView.measureHeroOffset() =
        sequence()
            .filterIsInstance<BaseHeroView<*>>()
            .firstOrNull()
            ?.run {
                IntArray(2).also { getLocationOnScreen(it) }[1].absoluteValue
            }

    private fun findTitleView() = toolbar.findView<AppCompatTextView>()

    private fun updateTitleAlpha() {
        // The title fades in over heroHeight pixels. For example, a height of 300 and an offset of
        // 150 give alpha 0.5. With no hero offset, the title is fully shown.
        val alpha = scrollOffset?.let {
            val scrollAmount = it
            val scrollRange: Float = heroHeight
            if (scrollRange > 0) {
                val scrollRatio = scrollAmount / scrollRange
                scrollRatio.coerceIn(0f..1f)
            } else 0f
        } ?: 1f

        findTitleView()?.alpha = alpha

        // The background tops out at 65% opacity: an alpha of 1.0 gives 165, and 0.5 gives 82.
        toolbar.background?.alpha = (alpha * 255 * 0.65f).toInt()
    }

    private fun updateScrollOffset(offset: Int?) {
        scrollOffset = offset
        updateTitleAlpha()
    }

    private companion object
}
