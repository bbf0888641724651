/*
 * Holds the state of a tabbed component as LiveData: its collections, the selected collection and
 * the active tab. setCollections moves the selection to the first valid collection when the query
 * changes or on first load, and replaces the list only when it differs. fetchTargetLink looks up
 * the search target URL once, caches it, and then emits a Search or Clear page type. The track
 * methods feed the screen load timer and analytics, and onCleared disposes any pending lookup.
 */
package com.veltavo.plus.ui.components.views.tabbed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Page
import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.domain.usecases.GetSearchTargetLinksUseCase
import com.veltavo.plus.domain.usecases.TabbedPageTypeEmitter
import com.veltavo.plus.domain.usecases.TabbedPageTypeStream
import com.veltavo.plus.ui.components.mappers.CollectionItemMapper
import com.veltavo.plus.ui.components.utils.LocationData
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

internal class TabbedComponentViewModel(
    private val getTabbedComponentPageTypeUseCase: TabbedPageTypeStream,
    private val updateTabbedComponentPageTypeUseCase: TabbedPageTypeEmitter,
    private val searchTargetLinkUseCase: GetSearchTargetLinksUseCase,
    private val analyticsService: AnalyticsFacade,
    private val screenLoadTimer: ScreenLoadTimer
) : ViewModel() {

    companion object

    private val _selectedIndex = MutableLiveData<Int>()
    private val _tabIndex = MutableLiveData<Int>()
    private var currentQuery = ""
    private var targetSearchUrl: String? = null
    private var searchDisposable: Disposable? = null
    /**
     * getAndSet consumes this flag, so the first-load reset happens at most once per view model.
     */
    private var isFirstLoad = AtomicBoolean(true)

    /**
     * Reads as 0 until a value has been set.
     */
    val selectedIndex: Int
        get() = _selectedIndex.value ?: 0
    val selectedIndexLiveData: LiveData<Int>
        get() = _selectedIndex
    val tabIndex: Int
        get() = _tabIndex.value ?: 0
    val tabIndexLiveData: LiveData<Int>
        get() = _tabIndex

    private val _collections = MutableLiveData<List<CollectionItem>>(listOf())
    val collections: LiveData<List<CollectionItem>>
        get() = _collections
    /**
     * Recomputed on each collections change. An empty list maps to false.
     */
    val hasCollections: LiveData<Boolean> = _collections.map { collections ->
        collections.any { isValidCollection(it) }
    }

    fun setCollections(collections: List<CollectionItem>, newQuery: String) {
        // Because `||` short-circuits, the flag is consumed only on a call whose query equals the
        // stored one. A first call with a new query leaves it true.
        if (newQuery != currentQuery || isFirstLoad.getAndSet(false)) {
            updateSelectedIndex(collections)
        }
        currentQuery = newQuery

        // A list equal to the current one keeps its tab index, so only the query-driven selection
        // reset above can apply.
        if (collections == _collections.value) return

        _collections.value = collections
        val selectedIndex = collections.indexOfFirst { isValidCollection(it) }
        // Example: for [no items, two items], the selected index becomes 1. If no collection is
        // valid, it becomes 0. The tab index always returns to 0 here.
        _selectedIndex.value = if (selectedIndex >= 0) selectedIndex else 0
        _tabIndex.value = 0
    }

    fun setTabIndex(index: Int) {
        _tabIndex.value = index
    }

    fun trackSeasonSelected(index: Int, buttonLabel: String?, locationData: LocationData?) {
        screenLoadTimer.setContentLoadStartTimestamp()
        _selectedIndex.value = index
        // The analytics click is sent only when a label is given. A missing location container
        // becomes an empty string.
        if (buttonLabel != null) {
            analyticsService.triggerClickContext(
                clickEvent = AnalyticsEvent(
                    actionName = PayloadElementType.SEASONPICKER.value,
                    locationPosition = index,
                    location = locationData?.locationContainer.orEmpty(),
                    subLocation = buttonLabel,
                    targetText = locationData?.name
                )
            )
        }
    }

    fun trackCollectionView(collectionItem: CollectionItem) {
        screenLoadTimer.setContentLoadStartTimestamp()
        screenLoadTimer.setScreenPaintStartTimestamp()
        // The screen name for the mapped component type is cleared before the collection title is
        // set as the new one.
        analyticsService.clearScreenName(CollectionItemMapper.mapComponentType(collectionItem.componentType))
        analyticsService.setScreenName(collectionItem.title)
        // Only MovieKind items send the show's short name as the content id. All other types send
        // an empty string.
        val showShortName = if (collectionItem.componentType == ComponentType.MovieKind) collectionItem.show?.shortName.orEmpty() else ""
        analyticsService.triggerBrowseEvent(
            contentLoadTime = screenLoadTimer.getContentLoadTime(),
            screenPaintTime = screenLoadTimer.getScreenPaintTime(),
            contentId = showShortName
        )
    }

    fun fetchTargetLink(page: Page?) {
        // Once the URL is cached, page types are emitted without a new lookup. Otherwise any
        // earlier subscription is disposed so only one lookup is active.
        targetSearchUrl?.let {
            emitPageType(page)
        } ?: kotlin.run {
            searchDisposable?.dispose()
            searchDisposable = searchTargetLinkUseCase.getSearchTargetLinks()
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.searchResults }
                .subscribe({ targetSearchLink ->
                    targetSearchUrl = targetSearchLink
                    emitPageType(page)
                }, {
                    // On error the URL stays null, so this emits Clear and the next call retries
                    // the lookup.
                    emitPageType(page)
                })
        }
    }

    private fun emitPageType(
        page: Page?
    ) {
        // let runs even when url is null, so the null check is done inside. Search is chosen only
        // when the URL equals the target and the current type is Clear. If the type is already
        // Search, Clear is emitted.
        val showSearch = page?.url.let {
            (it != null && it == targetSearchUrl && getTabbedComponentPageTypeUseCase.getTabbedPageType().value is TabbedPageTabsContainer.Event.Clear)
        }
        updateTabbedComponentPageTypeUseCase.setPageType(
            if (showSearch) {
                TabbedPageTabsContainer.Event.Search("")
            } else {
                TabbedPageTabsContainer.Event.Clear
            }
        )
    }

    private fun updateSelectedIndex(collections: List<CollectionItem>?) {
        // A null argument falls back to the collections already held.
        val validCollections = collections ?: _collections.value.orEmpty()
        val firstValidCollectionIndex = validCollections.indexOfFirst { isValidCollection(it) }
        _selectedIndex.value =
            if (firstValidCollectionIndex != -1) {
                firstValidCollectionIndex
            } else {
                0
            }
    }

    /**
     * A collection is valid when it has items, or more than one entry in its nested collection or its filter options.
     */
    fun isValidCollection(item: CollectionItem?): Boolean {
        // Example: a collection with no items but a nested collection of 2 items is valid. One
        // with a single filter option and nothing else is not valid.
        return when {
            item == null -> false
            !item.collection?.items.isNullOrEmpty() -> true
            (
                (
                    item.collection?.nestedCollection?.items?.size ?: 0
                    ) > 1 ||
                    (
                        item.collection?.filter?.options?.size ?: 0
                        ) > 1
                ) -> true
            else -> false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the pending target-link lookup so its callbacks do not run after the view model
        // is cleared.
        searchDisposable?.dispose()
    }
}
