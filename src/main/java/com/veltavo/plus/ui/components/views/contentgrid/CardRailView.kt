/*
 * A base for rails with a fixed set of card views. It binds list items into those cards, sends a
 * click event and calls a listener when a card is tapped, and sends one impression event for each
 * card seen on screen. Items pass from bindItems into listItems and bindCard, and clicks pass from
 * bindClickListener to handleItemClick. Visibility checks run on events from the page's view-data
 * flow, which is collected in the screen's lifecycle scope from setupRecyclerView onward,
 * restarted on attach and stopped on detach. listItems and views share indexes, so each card
 * position looks up its own item.
 */
package com.veltavo.plus.ui.components.views.contentgrid

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.presentation.interfaces.ItemClickListener
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.utils.ViewUtils
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.common.extensions.StringExtensions
import com.veltavo.plus.presentation.list.models.ListItem
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.factories.contentgrid.RailConfig
import com.veltavo.plus.ui.components.mappers.CollectionItemMapper
import com.veltavo.plus.ui.components.utils.LocationData
import com.veltavo.plus.ui.components.views.SpacingItemDecoration
import com.veltavo.plus.ui.components.views.contentgrid.cards.BaseBindingView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

abstract class CardRailView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int,
    config: RailConfig,
    recycledViewPool: RecyclerView.RecycledViewPool?,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    arguments: LunaComponent.Arguments,
) : AbstractContentGridView<VB>(
    context,
    attrs,
    defStyleAttr,
    config,
    SpacingItemDecoration(context),
    recycledViewPool,
    viewModelStoreOwner,
    lifecycleOwner,
    arguments,
) {

    /**
     * The if expression is evaluated while the view is being constructed, so an owner that is
     * neither an activity nor a fragment throws IllegalArgumentException right away.
     */
    private val trackedViewModel: AnalyticsTrackingViewModel by if (viewModelStoreOwner is ComponentActivity) {
        viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
    } else {
        (viewModelStoreOwner as? Fragment)?.viewModel<AnalyticsTrackingViewModel>()
            ?: throw IllegalArgumentException()
    }
    abstract val views: Array<BaseBindingView<*>>
    abstract val flattenedLayout: LinearLayout
    @JvmField
    var recyclerView: RecyclerView? = null

    private var listItems: List<ListItem> = emptyList()
    private val screenLifecycleOwner = arguments.lifecycleOwner
    private val viewEvents = arguments.pageVisibleViewDataObserver
    private var viewEventsJob: Job? = null
    /**
     * Set by setupRecyclerView, so that attaching to a window restarts collection only for rails
     * that have already asked for it.
     */
    private var viewEventsRequested = false

    private fun handleItemClick(
        listItemModel: ListItem,
        universalId: String,
        position: Int,
        listener: ItemClickListener,
        itemView: View,
    ) {

        trackedViewModel.triggerClickEvent(
            element = CollectionItemMapper.getPageType(listItemModel),
            alternateId = listItemModel.id,
            universalId = universalId,
            index = position,
            locationContainer = PayloadType.CONTENTGRID.value,
            parentName = CollectionItemMapper.getSectionName(listItemModel),
            targetText = StringExtensions.firstNonBlankText(listItemModel.title),
            elementTitle = listItemModel.title,
        )

        listener.onClick(listItemModel.id)
    }

    override fun bindClickListener(
        listener: ItemClickListener,
        model: List<ListItem>,
        navigationFeature: PageNavigationController,
    ) {
        // A model longer than the card array is ignored entirely. For example, 5 items on 4 cards
        // bind no click listeners at all.
        if (model.size > views.size) return

        // Only movie items pass their imageUrl as universalId. Every other type sends an empty
        // string.
        model.forEachIndexed { position, listItemModel ->
            val universalId =
                if (listItemModel.type == ComponentType.MovieKind) listItemModel.imageUrl else ""

            views[position].setOnClickListener { view ->
                handleItemClick(
                    listItemModel,
                    universalId,
                    position,
                    listener,
                    view,
                )
            }
        }
    }

    private fun bindCard(item: ListItem, position: Int) {
        (views[position] as? BaseBindingView<*>)?.apply {
            bindItem(item)
            isVisible = true
        }
    }

    private fun checkItemVisibility() {
        views.forEachIndexed { index, view ->
            if (view.isVisible && ViewUtils.isViewVisible(
                    false,
                    Rect(),
                    Rect(),
                    flattenedLayout,
                    view,
                    false,
                )
            ) {
                // bindItems hides every card past the end of the model, so each visible card here
                // has a matching entry in listItems.
                val item = listItems[index]
                trackImpression(item, index, eventsLocationData)
            }
        }
    }

    private fun trackImpression(
        item: ListItem,
        position: Int,
        locationData: LocationData?,
    ) {
        val isMovie = item.type == ComponentType.MovieKind
        val timeStampUrl = if (isMovie) item.imageUrl else ""

        // isExpanded acts as a sent flag on the item itself, so each item instance sends at most
        // one impression, however many visibility events arrive.
        if (!item.isExpanded) {
            Timber.d("sendImpressionEvent title : " + item.title + " ==>   " + item.isExpanded)
            item.isExpanded = true

            trackedViewModel.triggerImpressionEvent(
                elementId = item.id,
                index = position,
                locationContainer = locationData?.locationContainer ?: "",
                sectionTitle = locationData?.name,
                elementTitle = item.title,
                targetScreen = "show",
                parentName = item.category,
                contentTitle = item.rating ?: "",
                universalId = timeStampUrl,
                targetText = item.subtitle.orEmpty(),
            )
        }
    }

    override val itemsRecyclerView: RecyclerView?
        get() = recyclerView

    override fun bindItems(model: List<ListItem>) {
        this.spinnerLayout?.isVisible = false
        // The spinner is hidden even when the model is too long and nothing is rebound.
        if (model.size > views.size) return

        // Hiding every card first leaves only cards 0 to model.size-1 visible. For example, 2
        // items on 4 cards leave cards 2 and 3 hidden.
        views.forEach { it.isVisible = false }
        listItems = model
        model.forEachIndexed { index, item -> bindCard(item, index) }
    }

    override fun setupRecyclerView() {
        this.flattenedLayout.weightSum = config.weight
        // Collection runs in the screen's lifecycle scope while this view is attached to a window.
        viewEventsRequested = true
        startCollectingViewEvents()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes collection only when setupRecyclerView has already run and there is no live job,
        // so one view never gets two collectors.
        if (viewEventsRequested && viewEventsJob?.isActive != true) startCollectingViewEvents()
    }

    override fun onDetachedFromWindow() {
        // Stops the collector so that a detached rail neither checks visibility nor sends
        // impressions while it is off screen.
        viewEventsJob?.cancel()
        viewEventsJob = null
        super.onDetachedFromWindow()
    }

    private fun startCollectingViewEvents() {
        // Cancelling any earlier job keeps at most one collector for each view when
        // setupRecyclerView runs again.
        viewEventsJob?.cancel()
        viewEventsJob = screenLifecycleOwner.lifecycleScope.launch {
            viewEvents.collect {
                // Events are matched to this rail by hash code. An event with a null view maps to
                // 0, so it matches only a rail whose own hash code is 0.
                if ((it.view?.hashCode() ?: 0) == this@CardRailView.hashCode()) {
                    checkItemVisibility()
                }
            }
        }
    }
}
