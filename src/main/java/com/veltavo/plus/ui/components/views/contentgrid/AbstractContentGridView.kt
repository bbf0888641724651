/*
 * Displays a titled rail or grid of list items in a RecyclerView, with a loading shimmer area and
 * item impression tracking. Subclasses supply the title, shimmer and recycler views.
 * setupRecyclerView attaches the layout manager, adapter, shared pool and decoration, and
 * applyTemplate sizes the shimmer for a style. bindItems trims the model, diffs it into the
 * adapter, then picks among content, shimmer or a collapsed view. Impressions for visible holders
 * are sent when the page's view-event flow names this view or a scroll listener reports its state.
 */
package com.veltavo.plus.ui.components.views.contentgrid

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.presentation.ViewEvent
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.presentation.interfaces.ItemClickListener
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.utils.ViewUtils
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.presentation.list.models.ListItem
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridScrollListener
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridStyle
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridStyle.*
import com.veltavo.plus.ui.components.factories.contentgrid.RailConfig
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer
import com.veltavo.plus.ui.components.factories.tabbed.TabbedScrollListener
import com.veltavo.plus.ui.components.utils.LocationData
import com.veltavo.plus.ui.components.views.SelectableListView
import kotlinx.coroutines.flow.Flow

/**
 * The config supplies the item cap, shimmer config, grid and orientation flags, title hiding and
 * item animator switch used below.
 */
abstract class AbstractContentGridView<VB : ViewBinding> @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  val config: RailConfig = RailConfig(),
  private val itemDecoration: RecyclerView.ItemDecoration? = null,
  val recycledViewPool: RecyclerView.RecycledViewPool? = null,
  viewModelStoreOwner: ViewModelStoreOwner,
  lifecycleOwner: LifecycleOwner,
  arguments: LunaComponent.Arguments
) : SelectableListView<ListItem, VB>(context, attrs, defStyleAttr) {

  /**
   * Holds the slice currently shown; it is the old list for each diff and is refilled in place
   * afterwards.
   */
  private val items = ArrayList<ListItem>()
  /**
   * One adapter per view, built from the owners and the parent component tag; setupRecyclerView
   * attaches it and updateAdapter feeds it.
   */
  private val adapter = ContentGridAdapter(
    viewModelStoreOwner,
    lifecycleOwner,
    arguments.parent.tag
  )

  abstract val sectionTitle: TextView?
  abstract val spinnerLayout: RailLoadingShimmer?
  abstract val itemsRecyclerView: RecyclerView?

  lateinit var componentTemplate: ContentGridStyle
  private val lifecycleOwner = arguments.lifecycleOwner
  private val viewEventFlow: Flow<ViewEvent> = arguments.pageVisibleViewDataObserver
  /**
   * Only one page-event collector runs at a time, because bindItems cancels this job before
   * starting a new one.
   */
  private var viewEventJob: Job? = null
  var eventsLocationData: LocationData? = null
  var signInRequired = false

  /**
   * Hides the list and restores the full-size layout but does not show the shimmer itself;
   * showEmptyState makes it visible right after.
   */
  open fun showLoading() {
    // Nothing to do while the spinner is already showing
    if (spinnerLayout?.visibility == View.VISIBLE) return
    itemsRecyclerView?.visibility = View.GONE
    restoreLayoutSize()
  }

  /**
   * Called from bindItems in place of the empty-state handling when signInRequired is set; it does
   * nothing by default.
   */
  open fun onSignInRequiredChanged(isSignInRequired: Boolean) { }

  //<editor-fold desc="BindView">
  override fun bindClickListener(
    itemClickListener: ItemClickListener,
    model: List<ListItem>,
    navigationFeature: PageNavigationController
  ) {
    // Set item click listener to adapter
    adapter.itemClickListener = itemClickListener
  }

  /**
   * A non-empty list leaves the view as updateAdapter set it.
   */
  fun showEmptyState(currentItems: List<ListItem>) {
    if (currentItems.isEmpty()) {
      // Only show loading if a shimmer config is provided, otherwise hide the component
      if (config.shimmerConfig != null) {
        showLoading()
        spinnerLayout?.visibility = View.VISIBLE
      } else {
        // Disable the view and reduce its height to 0
        layoutParams = FrameLayout.LayoutParams(0, 0)
        isFocusable = false
      }
    }
  }

  override fun bindItems(model: List<ListItem>) {
    // take needs a non-negative cap; with maxItemCount 10 and 25 items, only the first 10 are
    // shown.
    val slicedList = model.take(config.maxItemCount) // limit to the configured maximum number of items
    updateAdapter(slicedList)

    if (signInRequired) {
      onSignInRequiredChanged(signInRequired)
    } else {
      showEmptyState(slicedList)
    }

    // Events are matched by hash code; an event with no view maps to 0 and matches only if this
    // view's hash is also 0.
    val viewHashCode = hashCode()
    // Cancelling first stops repeated binds from stacking collectors that would each send
    // impressions.
    viewEventJob?.cancel()
    viewEventJob = lifecycleOwner.lifecycleScope.launch {
      viewEventFlow.collect {
        if ((it.view?.hashCode() ?: 0) == viewHashCode) {
          trackItemVisibility(itemsRecyclerView)
        }
      }
    }
  }

  /**
   * The list is always shown and the shimmer hidden here; showEmptyState may reverse that when the
   * slice is empty.
   */
  fun updateAdapter(slicedList: List<ListItem>) {
    restoreLayoutSize()

    adapter.itemsList = items
    // componentTemplate is lateinit, so it must be assigned before the first bind or this line
    // throws.
    adapter.template = componentTemplate
    itemsRecyclerView?.visibility = View.VISIBLE
    spinnerLayout?.visibility = View.GONE

    // The diff is computed before items is cleared; clearing first would make every row look newly
    // inserted.
    val diffResult = DiffUtil.calculateDiff(
      ListItemDiffCallback(
        oldListItemModelsList = items,
        newListItemModelsList = slicedList
      )
    )
    items.clear()
    items.addAll(slicedList)
    diffResult.dispatchUpdatesTo(adapter)
  }

  /**
   * Does nothing to the layout when the shimmer view or its layout params are null.
   */
  private fun setSpinnerAreaHeight(componentTemplate: ContentGridStyle) {
    val layoutParams = spinnerLayout?.layoutParams

    layoutParams?.height = getTemplateHeight(componentTemplate)

    spinnerLayout?.layoutParams = layoutParams
  }

  /**
   * Only sizes the shimmer and empties the adapter list; componentTemplate is not set here.
   */
  fun applyTemplate(template: ContentGridStyle) {
    // Size the spinner area for this style of list
    setSpinnerAreaHeight(template)
    // Clear the adapter's items
    adapter.itemsList = listOf()
  }

  open fun setSectionTitle(title: String) {
    this.sectionTitle?.apply {
      text = title
      // Empty titles are hidden even when hideTitle is false.
      val shouldHide = config.hideTitle || title.isEmpty()
      visibility = if (shouldHide) View.GONE else View.VISIBLE

      // The accessibility heading and screen-reader focus properties need API 28, and both follow
      // the title's final visibility.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // We only add heading and focusable if the element is visible to 'a11y' services
        this.isAccessibilityHeading = this.visibility != View.GONE
        this.isScreenReaderFocusable = this.visibility != View.GONE
      }
    }
  }

  /**
   * If configured as a grid, return a [GridLayoutManager] with the configured span count. Otherwise, return
   * a [LinearLayoutManager] whose orientation depends on the horizontal flag.
   */
  fun createLayoutManager(context: Context, config: RailConfig): LinearLayoutManager {
    return when {
      // A grid ignores isHorizontal; GridLayoutManager extends LinearLayoutManager, so both
      // branches fit the return type.
      config.isGrid -> GridLayoutManager(context, config.spanCount)
      else -> LinearLayoutManager(context, getOrientation(config.isHorizontal), false)
    }
  }

  /**
   * Returns early without a recycler view; each call adds the item decoration again.
   */
  open fun setupRecyclerView() {
    val recyclerView = itemsRecyclerView ?: return
    val context = recyclerView.context
    val lm = createLayoutManager(context, config)
    recyclerView.layoutManager = lm

    // Set the adapter
    recyclerView.adapter = adapter

    val pool = recycledViewPool
    if (null != pool) {
      // Caps cached holders at 10 for each of these layout ids in the shared pool before it is
      // attached.
      pool.setMaxRecycledViews(R.layout.component_poster_primary, 10)
      pool.setMaxRecycledViews(R.layout.component_network_circle, 10)
      pool.setMaxRecycledViews(R.layout.component_standard, 10)
      pool.setMaxRecycledViews(R.layout.component_square_primary, 10)
      recyclerView.setRecycledViewPool(pool)
    }

    if (config.disableItemAnimator) {
      recyclerView.itemAnimator = null
    }

    itemDecoration?.let { recyclerView.addItemDecoration(it) }
  }

  /**
   * Returns pixels; DETAIL picks a tablet size on tablets, and unlisted styles fall back to the
   * standard height.
   */
  fun getTemplateHeight(componentTemplate: ContentGridStyle): Int =
    when (componentTemplate) {
      STANDARD, STANDARD_PRIMARY, STANDARD_SECONDARY -> context.resources.getDimensionPixelSize(R.dimen.component_standard_height)
      EXTENDED_PRIMARY, EXTENDED_SECONDARY, EXTENDED_SECONDARY_GROUP_BY_DATE -> context.resources.getDimensionPixelSize(R.dimen.component_extended_height)
      POSTER_PRIMARY, POSTER_SECONDARY, PAGE_SECONDARY -> context.resources.getDimensionPixelSize(R.dimen.component_poster_height)
      SQUARE_PRIMARY, SQUARE_SECONDARY -> context.resources.getDimensionPixelSize(R.dimen.component_square_height)
      CIRCLE -> context.resources.getDimensionPixelSize(R.dimen.component_circle_height)
      DETAIL ->
        if (!context.isTablet()) {
          context.resources.getDimensionPixelSize(R.dimen.component_detail_height)
        } else {
          context.resources.getDimensionPixelSize(R.dimen.component_detail_height_tablet)
        }
      else -> context.resources.getDimensionPixelSize(R.dimen.component_standard_height)
    }

  fun restoreLayoutSize() {
    // Replaces the whole layout params object, so any margins set on the previous params are
    // discarded.
    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    isFocusable = true
  }

  fun hideSpinner() {
    // Hiding the shimmer first stops the early return in showLoading, so the list is then hidden
    // and the layout size restored.
    spinnerLayout?.visibility = View.GONE
    showLoading()
  }

//</editor-fold>

//<editor-fold desc="Horizontal Scrolling">

  fun scrollRecyclerView(x: Int) {
    // A value of 1 jumps to the first item; any other value smooth-scrolls 20 pixels horizontally.
    if (x != 1) {
      itemsRecyclerView?.smoothScrollBy(20, 0)
    } else {
      itemsRecyclerView?.scrollToPosition(0)
    }
  }

  fun setHorizontalScrollListener(pageHorizontalScrollListener: ContentGridScrollListener) {
    itemsRecyclerView?.addOnScrollListener(pageHorizontalScrollListener)
    // Each call adds another listener and collector; collectors end only with the lifecycle scope.
    lifecycleOwner.lifecycleScope.launch {
      pageHorizontalScrollListener.getScrollingState().collect {
        if (it) {
          trackItemVisibility(itemsRecyclerView)
        }
      }
    }
  }

  fun setEventsMetadata(it: LocationData?) {
    this.eventsLocationData = it
  }

//</editor-fold>

//<editor-fold desc="Vertical Scrolling">

  fun setVerticalScrollListener(pageRecyclerViewScrollListener: TabbedScrollListener) {
    // Impressions are sent when the listener's idle state emits true.
    itemsRecyclerView?.addOnScrollListener(pageRecyclerViewScrollListener)
    lifecycleOwner.lifecycleScope.launch {
      pageRecyclerViewScrollListener.idleState.collect {
        if (it) {
          trackItemVisibility(itemsRecyclerView)
        }
      }
    }
  }

//</editor-fold>

//<editor-fold desc="Analytics Tracker">

  private fun trackItemVisibility(recyclerView: RecyclerView?) {
    recyclerView?.apply {
      ViewUtils.forEachVisibleViewHolder(this) { currentSlice ->
        if (items.isEmpty() || items.size <= currentSlice.layoutPosition || currentSlice.layoutPosition < 0) return@forEachVisibleViewHolder
        this@AbstractContentGridView.adapter.sendImpression(currentSlice.itemView, currentSlice.layoutPosition)
      }
    }
  }

//</editor-fold>

  fun getOrientation(horizontal: Boolean) = if (!horizontal) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL

  companion object

}
