/*
 * Holds one page component's items, filters and paging state, loads its collection through Rx use
 * cases, and reports progress through a LunaState that it passes on to registered observers.
 * loadCollection and loadActiveVideo first call lunaState.onRequest, then onStart on success or
 * onStop on error, and keep the live request in subscription so later requests can cancel or defer
 * to it. setLoadState stores each new state, forwards it to observers, and on Dispatching may
 * schedule an auto-refresh that emits the component on updatesFlow. Item changes fire
 * onRequestUpdate only when the list really differs, and reset disposes pending requests and
 * cancels the scheduled refresh.
 */
package com.veltavo.luna.templateengine

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.LunaState
import com.veltavo.luna.StateCallback
import com.veltavo.luna.StateObserver
import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.CollectionDetails
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionMetadata
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.FilterItem
import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.Pagination
import com.veltavo.luna.core.models.presentation.ScrollAction
import com.veltavo.luna.core.models.presentation.ScrollInfo
import com.veltavo.luna.core.models.presentation.ViewEvent
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.domain.usecases.user.GetVideoByShowAltIdUseCase
import com.veltavo.luna.templateengine.adapter.AdapterUpdateListener
import com.veltavo.luna.templateengine.pagination.PaginationRequestListener
import com.veltavo.luna.utils.CollectionHeadingExtractor
import com.veltavo.luna.utils.parseKeyValuePairs
import com.veltavo.luna.utils.toIntOrDefault
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * supportedComponentTypes decides which incoming items addItemsIfMatch keeps; subclasses supply
 * their renderers through buildTemplates.
 */
abstract class LunaComponent(
    open val templateId: String,
    open val supportedComponentTypes: List<ComponentType>
) : CollectionItemListener, StateCallback {

    /**
     * Reading it before assignment throws; loadCollection reads it to pick how heading params are
     * built.
     */
    open lateinit var componentId: String
    open var featureName: String = ""
    open var componentName: String? = null
    /**
     * The delegate compares old and new lists with equals, so assigning an equal list, such as
     * removeItems removing nothing, does not call onRequestUpdate.
     */
    open var componentItems: List<CollectionItem> by Delegates.observable(emptyList()) { _, old, new ->
        if (old != new)
            onRequestUpdate?.invoke()
    }
    open lateinit var pagination: Pagination
    open val filters: MutableList<FilterItem> = arrayListOf()
    open var title: String = ""
    open var label: String = ""
    open var description: String = ""
    open var heading: String = ""
    open var collectionId: String = ""
    open var name: String = ""
    open var templateData: TemplateItem? = null
    open var isInitialized: Boolean = false
    open val hasPendingRefresh: Boolean = false
    open var collectionDetails: CollectionDetails? = null
    open var pageData: Page? = null
    open var onRequestUpdate: (() -> Unit)? = null
    open var primaryPage: Image? = null
    open var secondaryPage: Image? = null
    /**
     * Holds one selected option id per filter; setFilters keeps it only while its size matches
     * filters.
     */
    open val filterIds: MutableList<String> = arrayListOf()
    /** The component's collection metadata: its layout and variant, label and section. */
    open var metadata: CollectionMetadata? = null
    /** A hero component in the primary or secondary layout; false for any other component. */
    open val isPrimaryOrSecondary: Boolean get() = false
    /** A component shown as an inline widget among the page's rows. */
    open val isInlineWidget: Boolean get() = false
    /**
     * The pending auto-refresh; it is cancelled before a new one launches and in reset.
     */
    private var coroutineJob: Job? = null
    /**
     * In seconds, parsed from params; 0 turns auto-refresh off.
     */
    private var autoRefreshInterval: Int = 0
    /**
     * The kind of request in flight, or null when none is; shouldRefresh reads it so a FILTER
     * request does not cancel a running REFRESH.
     */
    private var refreshType: RefreshType? = null

    /**
     * With no replay or buffer, an emission made while nothing collects is dropped, and emit
     * suspends until every current collector has taken it.
     */
    private val mutableUpdates = MutableSharedFlow<LunaComponent>()
    val updatesFlow: SharedFlow<LunaComponent> = mutableUpdates

    /**
     * The latest request; a PAGINATION call is skipped while this is still undisposed.
     */
    private var subscription: Disposable? = null

    /**
     * Tracks every live loadCollection request so reset can clear them; each request removes
     * itself here when it finishes.
     */
    private val requests = CompositeDisposable()

    private val observers: MutableSet<StateObserver> = mutableSetOf()
    /**
     * Starts as Toggling and changes only through setLoadState.
     */
    var lunaState: LunaState = LunaState.Toggling
        private set

    private var args: Bundle? = Bundle()

    /**
     * Each assignment rebuilds coroutineScope; with null there is no scope and auto-refresh never
     * launches.
     */
    var coroutineContext: CoroutineContext? = null
        set(value) {
            field = value
            coroutineScope = value?.let { CoroutineScope(it) }
        }

    open var params: Map<String, String>? = null
        set(value) {
            field = value
            // For example "30" gives a 30-second refresh; a missing key becomes an empty string
            // before conversion, with 0 as the default.
            autoRefreshInterval = (value?.get("autoRefreshInterval") ?: "").toIntOrDefault(0)
        }

    private var coroutineScope: CoroutineScope? = null

    /**
     * Built once, on first read; later changes to the component do not rebuild the renderers.
     */
    val templates by lazy {
        buildTemplates()
    }

    /**
     * Every assignment notifies the current state, even when the value is unchanged.
     */
    var refreshPending = false
        set(value) {
            field = value
            notifyLoadingChanged()
        }

    /**
     * An out-of-range position gives an empty list instead of throwing.
     */
    open fun getItemsAt(position: Int): List<FilterOption> =
        filters.getOrNull(position)?.options ?: emptyList()

    open fun getItemsForFilter(filterId: String): List<FilterOption> =
        filters.firstOrNull { it.id == filterId }?.options ?: emptyList()

    /**
     * Gives an empty string when there are no filters.
     */
    open fun firstFilterId(): String = filterIds.firstOrNull() ?: ""

    open fun shouldRefreshFromParams(): Boolean {
        // String.toBoolean is true only for "true" in any letter case; any other value or a
        // missing key gives false.
        return params?.get("shouldRefresh")?.toBoolean() ?: false
    }

    abstract fun buildTemplates(): List<ComponentRenderer>

    /** A hidden component shows no row on its page. */
    open fun isHidden(): Boolean = false

    /** Whether the component hides while it has no items (its "hideWhenEmpty" param). */
    open val hideWhenEmpty: Boolean get() = params?.get("hideWhenEmpty")?.toBoolean() ?: false

    val loadState: LunaState get() = lunaState

    fun notifyLoadingChanged() {
        lunaState.onLoadingChanged(refreshPending, this)
    }

    fun onLoadStateChanged(loadState: LunaState) {
        // When the state changes to dispatching and the auto refresh interval is set (grater than 0s)
        if (loadState == LunaState.Dispatching && autoRefreshInterval > 0) {
            // cancel any stale or running pending job before launching a new one
            coroutineJob?.cancel()
            // Auto refresh after the specified autoRefreshInterval only if the coroutinescope is not null
            coroutineJob = coroutineScope?.launch {
                // Converts seconds to milliseconds, e.g. 30 gives 30000.
                delay(TimeUnit.SECONDS.toMillis(autoRefreshInterval.toLong()))
                // Emits the component itself so collectors of updatesFlow can reload it.
                mutableUpdates.emit(this@LunaComponent)
            }
        }
    }

    open fun onCollectionReady(collection: Collection2) {}

    fun addObserver(observer: StateObserver) {
        observers.add(observer)
    }

    fun requestUpdate(requestUpdateCallback: () -> Unit) {
        // The current state decides whether and when the callback runs.
        lunaState.requestUpdate(this, requestUpdateCallback)
    }

    fun loadCollection(
        requestDataParams: RequestDataParams,
        getCollectionUseCase: GetCollectionUseCase,
        pageMapper: TemplateEngine,
        requestTransformer: ObservableTransformer<Collection2, Collection2>,
        callback: ((Collection2) -> Unit)
    ) {

        // Reported before any early return, so a pagination call skipped below still reaches
        // onRequest.
        lunaState.onRequest(this, requestDataParams.refreshType)

        val filters = mutableMapOf<String, String>()

        // REFRESH always cancels the running request, FILTER cancels it unless a REFRESH is in
        // flight, and PAGINATION never cancels it.
        if (shouldRefresh(requestDataParams.refreshType)) {
            subscription?.dispose()
        }

        // if triggered by pagination and there is a request pending early exit
        if (requestDataParams.refreshType == RefreshType.PAGINATION) {
            // A null subscription gives null, not false, so the request goes ahead.
            if (subscription?.isDisposed == false) {
                return
            }
        }

        if (requestDataParams.refreshType == RefreshType.FILTER ||
            requestDataParams.refreshType == RefreshType.PAGINATION
        ) {
            // Only FILTER and PAGINATION pass the caller's filters; a REFRESH sends just the
            // heading params.
            filters.putAll(requestDataParams.filters)
        }

        val headingParams = if (componentId == "tabbed-content") {
            CollectionHeadingExtractor.extract(this).parseKeyValuePairs()
        } else {
            heading.parseKeyValuePairs()
        }
        // Heading params are added last, so a key present in both overrides the caller's filter.
        filters.putAll(headingParams)

        this.refreshType = requestDataParams.refreshType
        // Declared before assignment so the doFinally lambda can refer to this request.
        var request: Disposable? = null
        request = getCollectionUseCase
            .getCollectionWithFilters(collectionId, filters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .compose { collection ->
                if (requestDataParams.refreshType == RefreshType.FILTER) {
                    // The transformer applies only to FILTER requests.
                    requestTransformer.apply(collection)
                } else {
                    collection
                }
            }
            .doFinally {
                // The identity check stops a superseded request, when it finishes, from clearing
                // the refreshType of the newer one.
                if (subscription === request) {
                    subscription?.dispose()
                    refreshType = null
                }
                // CompositeDisposable.delete removes the request without disposing it again.
                request?.let { requests.delete(it) }
            }
            .subscribe(
                { collection ->
                    onCollectionReady(collection)
                    // Order on success: onCollectionReady, then the caller's callback, then
                    // onStart.
                    callback.invoke(collection)
                    lunaState.onStart(this)
                },
                { throwable ->
                    lunaState.onStop(this)
                    Timber.e(throwable, "Failed to update collection with filter")
                }
            )
        // Becomes the current request for the pagination and shouldRefresh checks, and is tracked
        // so reset can clear it.
        this.subscription = request
        request?.let { requests.add(it) }
    }

    fun loadActiveVideo(
        getActiveVideoForShowUseCase: GetVideoByShowAltIdUseCase,
        callback: ((LunaComponent) -> Unit)
    ) {
        // Always a REFRESH, and any current request is disposed regardless of its type.
        lunaState.onRequest(this, RefreshType.REFRESH)

        subscription?.dispose()

        this.refreshType = RefreshType.REFRESH

        // Uses the first item's altId, or an empty string when there are no items; this request is
        // not added to requests.
        subscription = getActiveVideoForShowUseCase.getVideoByShowAltId(
            componentItems.firstOrNull()?.altId ?: ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs without an identity check, so it clears refreshType whenever this request
                // ends.
                refreshType = null
                subscription?.dispose()
            }
            .subscribe(
                { collection ->
                    lunaState.onStart(this)

                    componentItems.forEach {
                        // Items without a channel are skipped.
                        it.channel?.setActiveVideo(collection)
                    }

                    callback(this)
                },
                { throwable ->
                    lunaState.onStop(this)
                    Timber.e(throwable, "Failed to retrieve active video for show")
                    // The callback runs on error too, so the caller is called whether or not the
                    // video loaded.
                    callback(this)
                }
            )
    }

    /**
     * Stores the state first, then notifies observers, then checks for auto-refresh.
     */
    override fun setLoadState(value: LunaState) {
        this.lunaState = value
        observers.forEach { it.setLoadState(value) }
        onLoadStateChanged(value)
    }

    /**
     * For example, a FILTER request while refreshType is REFRESH gives false, so the running
     * refresh continues.
     */
    fun shouldRefresh(refreshType: RefreshType) =
        refreshType == RefreshType.REFRESH ||
            (refreshType == RefreshType.FILTER && this.refreshType != RefreshType.REFRESH)

    fun removeObserver(observer: StateObserver) {
        observers.remove(observer)
    }

    open fun setFilters(filterItems: List<FilterItem>) {
        this.filters.clear()
        this.filters.addAll(filterItems)
        // When the filter count is unchanged the earlier selections are kept; otherwise each
        // filter's first option id is used, or an empty string for a filter without options.
        if (this.filters.size != filterIds.size) {
            filterIds.clear()
        }

        if (filterIds.isEmpty()) {
            filterIds.addAll(this.filters.map { it.optionIds.firstOrNull() ?: "" })
        }
    }

    /**
     * Leaves lunaState, items and filters as they are; it only stops work in flight.
     */
    fun reset() {
        subscription?.dispose()
        requests.clear()
        refreshType = null
        coroutineJob?.cancel()
    }

    /**
     * E.g. with resetView false, items [a] and incoming [b supported, c unsupported] give [a, b];
     * duplicates are not removed.
     */
    override fun addItemsIfMatch(collectionItems: List<CollectionItem>, resetView: Boolean) {
        val supportedChannels = collectionItems.filter { channel ->
            supportedComponentTypes.contains(channel.componentType)
        }

        componentItems = if (resetView) {
            supportedChannels
        } else {
            componentItems + supportedChannels
        }
    }

    open fun removeItems(collectionItems: List<CollectionItem>) {
        // Matching uses equals, so every item equal to one in the list is removed.
        this.componentItems = this.componentItems.filterNot {
            collectionItems.contains(it)
        }
    }

    data class RequestDataParams(
        val refreshType: RefreshType,
        val filters: Map<String, String>
    )

    /**
     * Bundles the parent view, context, lifecycle owners, listeners and page-level flows that
     * renderers receive.
     */
    data class Arguments(
        val parent: ViewGroup,
        val context: Context,
        val lifecycleOwner: LifecycleOwner,
        val itemClickListener: ComponentRenderer.RenderCallback,
        val titleClickListener: ComponentRenderer.EmptyCallback,
        val focusListener: ComponentRenderer.ViewCallback,
        val pageEdgeReachedObservable: LiveData<ScrollAction>,
        val pageScrollObservable: LiveData<ScrollInfo>,
        val paginationRequestListener: PaginationRequestListener,
        val pageRequestListener: PageRequestListener?,
        val pageScrollController: AdapterUpdateListener,
        val componentRefreshController: ComponentRenderer.ClickCallback,
        val recycledViewsPool: RecyclerView.RecycledViewPool?,
        val viewModelStoreOwner: ViewModelStoreOwner,
        val pageVisibleViewDataObserver: kotlinx.coroutines.flow.Flow<ViewEvent>,
    ) {
        // The names the app's renderers read these under.
        val rendererCallback: ComponentRenderer.RenderCallback get() = itemClickListener
        val renderCallback: ComponentRenderer.RenderCallback get() = itemClickListener
        val adapterUpdateListener: AdapterUpdateListener get() = pageScrollController

        /** Reselecting a tab takes the page back to its top, as the page does on an update. */
        val tabReselectedListener: ComponentRenderer.TabReselectedListener
            get() = ComponentRenderer.TabReselectedListener { pageScrollController.onUpdate() }

        /**
         * Read from the owner on each access.
         */
        val lifecycle: androidx.lifecycle.Lifecycle get() = lifecycleOwner.lifecycle

        /** The views of the page that came into sight. */
        val presentationFlow: kotlinx.coroutines.flow.Flow<ViewEvent> get() = pageVisibleViewDataObserver

        fun getOwner(): ViewModelStoreOwner = viewModelStoreOwner

        fun getKey(): LifecycleOwner = lifecycleOwner
    }

    /**
     * PAGINATION is skipped while a request is live, FILTER may replace one, and REFRESH always
     * replaces one.
     */
    enum class RefreshType {
        PAGINATION,
        REFRESH,
        FILTER
    }

    private companion object
}
