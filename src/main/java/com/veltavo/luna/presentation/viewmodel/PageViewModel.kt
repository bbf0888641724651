package com.veltavo.luna.presentation.viewmodel

import com.veltavo.luna.LunaState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.FilterKey
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.viewmodel.pagerequesters.PageRequestResolver
import com.veltavo.luna.core.models.presentation.events.ViewEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.DiComponent
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.domain.usecases.UpdateItemsUseCase
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTracker
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageState
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.luna.utils.parseKeyValuePairs
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderProvider
import com.veltavo.luna.presentation.viewmodel.pageloaders.startLoading
import com.veltavo.newCommons.EventLiveData
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.get

/**
 * The view model of a template page: it loads the page of a request through a page loader, holds
 * the page's components (and the renderers the page's list shows), and loads more items or a
 * fresh collection of a component when the page asks.
 */
open class PageViewModel : ViewModel(), DefaultLifecycleObserver, DiComponent {
    private val componentsState = MutableStateFlow<List<LunaComponent>>(emptyList())
    private val renderers = MutableLiveData<List<ComponentRenderer>>()
    private val states = MutableSharedFlow<PageState>(replay = 1, extraBufferCapacity = 16)
    private val events = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 16)
    private val selectedTab = MutableLiveData(0)
    protected val disposables = CompositeDisposable()

    /** The request of the page shown; null before the first load and after a reset. */
    var currentRequest: PageLoadRequest? = null
        private set

    val lunaComponents: Flow<List<LunaComponent>> get() = componentsState

    /** The renderers of the page's components, in page order. */
    val components: LiveData<List<ComponentRenderer>> get() = renderers

    /** Asks the page's list to drop its items (when it is idle), such as before a reload. */
    val clearAdapterSignal = EventLiveData<Void?>()

    val pageStates: Flow<PageState> get() = states

    val pageEvents: Flow<ViewEvent> get() = events

    /** Turns a chosen item into the request of its page. */
    private val pageRequests by lazy { PageRequestResolver(get()) }

    /** Pages the components ask to open. */
    val pageLoadRequests: EventLiveData<PageLoadRequest> get() = pageRequests.getPageLoadEvents()

    /** The template engine that builds the page's components. */
    protected val templateEngine: TemplateEngine by lazy { get<TemplateEngine>() }

    /** The key of the page shown: its request's url (empty before the first load). */
    protected val pageKey: String get() = currentRequest?.url.orEmpty()

    private val pageItems = MutableLiveData<List<CollectionItem>>(emptyList())

    /** The items of the page (such as a tabbed page's tabs), as the page's view model keeps them. */
    val items: LiveData<List<CollectionItem>> get() = pageItems

    /** Follows which of the page's components have been on screen. */
    val componentTracker = ComponentTracker()

    /** An item the app marks removed (such as a card taken off continue watching) leaves the page's components of its id. */
    private val itemRemovals = get<UpdateItemsUseCase>().getItemUpdates().observeOn(AndroidSchedulers.mainThread()).subscribe { updates ->
        for (update in updates.filter { it.isToRemove == true }) componentsState.value.filter { it.componentId == update.componentId }
            .forEach { component -> component.removeItems(component.componentItems.filter { it.id == update.itemId || it.video?.id == update.itemId }) }
    }

    fun pageComponents(): Flow<List<LunaComponent>> = lunaComponents

    fun selectedTabIndex(): LiveData<Int> = selectedTab

    fun selectTab(index: Int) {
        selectedTab.value = index
    }

    /** Whether the page may be shown; pages that prepare more than their components say so here. */
    open fun isPageReady(): Boolean = true

    /** Whether the page may be pulled to refresh. */
    open fun refreshEnabled(): Boolean = true

    /** The page of [pageLoadRequest] was loaded (again when [isRefresh]); [page] is null when its components don't name it. */
    open fun onPageLoaded(pageLoadRequest: PageLoadRequest, page: Page?, isRefresh: Boolean) = Unit

    /** The loader of the page's requests, asked again for each load. */
    open fun getPageLoaderProvider(): PageLoaderProvider = createPageLoader()

    fun setItems(items: List<CollectionItem>) {
        pageItems.value = items
    }

    /** The loader of the page's requests; its results become the page's components. */
    protected open fun createPageLoader(): PageLoaderProvider = PageLoaderFactory(
        PageLoaderParams(
            { SingleTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) } },
            ::setComponents,
            disposables,
        ),
    )

    /**
     * Loads the page of [pageLoadRequest]; a [preloadedPage] is built as it is instead of being
     * fetched again. [forceRefresh] asks the backend past its caches.
     */
    open fun loadPage(
        pageLoadRequest: PageLoadRequest,
        preloadedPage: Page? = null,
        immediatePageLoad: Boolean = true,
        forceRefresh: Boolean = false,
    ) {
        currentRequest = pageLoadRequest
        pageLoadRequest.forceRefresh = forceRefresh
        states.tryEmit(if (componentsState.value.isEmpty()) PageState.Loading.Spinner else PageState.Loading.InProgress)
        runCatching {
            val loader = getPageLoaderProvider().createLoader(pageLoadRequest)
            if (preloadedPage != null) loader.load(preloadedPage) else loader.startLoading()
        }.onFailure { onLoadFailed(it) }
    }

    /** Loads [request] again; [isLazy] keeps the items shown until the new ones arrive. */
    open fun refreshPage(request: PageLoadRequest, page: Page? = null, isLazy: Boolean = false) {
        if (!isLazy) clearAdapterSignal.value = null
        loadPage(request, page, immediatePageLoad = !isLazy, forceRefresh = true)
    }

    /** Drops the page's components. */
    fun resetPage() {
        disposables.clear()
        currentRequest = null
        componentTracker.reset()
        setComponents(emptyList())
    }

    /** The components of the loaded page. */
    fun setComponents(components: List<LunaComponent>) {
        currentRequest?.let { onPageLoaded(it, components.firstNotNullOfOrNull { c -> c.pageData }, it.forceRefresh) }
        componentsState.value = components
        renderers.value = components.flatMap { it.templates }
        states.tryEmit(PageState.Content(null, components))
        // The components came with their collections: none is loading, so one still in its first
        // state (Toggling) moves on to Dispatching, where the page's state observers wait for it.
        components.forEach { it.refreshPending = false }
    }

    protected fun onLoadFailed(throwable: Throwable) {
        states.tryEmit(PageState.Error)
        events.tryEmit(ViewEvent.Error(throwable))
    }

    /**
     * A component has shown its data; for a [FilterKey] ("collection id,option value", such as a season tab) its
     * collection loads again with the chosen option's parameters; a chosen item (a card's) asks for its page.
     */
    open fun onComponentRendered(component: ComponentRenderer, data: Any) {
        component.component.isInitialized = true
        if (data is FilterKey) load(component.component, LunaComponent.RefreshType.FILTER, data.value.parseKeyValuePairs())
        if (data is CollectionItem || data is Video) currentRequest?.let { pageRequests.createForItem(component.component, data).requestPage(it) {} }
    }

    /** A component's own control (such as its retry) was clicked: its collection is loaded again. */
    open fun onComponentClicked(componentId: String) {
        componentsState.value.filter { it.componentId == componentId }.forEach { load(it, LunaComponent.RefreshType.REFRESH) }
    }

    /**
     * Loads the next page of [component]'s collection, while it has more: the items after those loaded, in the page size the config
     * names where they fill whole pages of it (the backend counts a size's pages from the first item), else in the size loaded last.
     */
    open fun requestPagination(component: LunaComponent, requestType: PaginationListener.RequestType) {
        // A component whose collection has not loaded yet has no paging to go on.
        val pagination = runCatching { component.pagination }.getOrNull() ?: return
        if (!pagination.isEnabled) return
        val loaded = pagination.currentPage * pagination.pageSize
        val size = templateEngine.pagination?.pageSize?.takeIf { it > 0 && loaded % it == 0 } ?: pagination.pageSize
        val pageSize = templateEngine.pagination?.let { mapOf(TemplateEngine.Pagination.PAGE_SIZE to size.toString()) }.orEmpty()
        load(component, LunaComponent.RefreshType.PAGINATION, mapOf(PAGE_NUMBER to (if (size > 0) loaded / size + 1 else pagination.nextPage).toString()) + pageSize)
    }

    /** Loads the collection [collectionId] again, for each component that shows it. */
    open fun loadCollection(collectionId: String) {
        componentsState.value.filter { it.collectionId == collectionId }.forEach { load(it, LunaComponent.RefreshType.REFRESH) }
    }

    private fun load(component: LunaComponent, type: LunaComponent.RefreshType, filters: Map<String, String> = emptyMap()) {
        val request = {
            component.loadCollection(
                LunaComponent.RequestDataParams(type, filters),
                get<GetCollectionUseCase>(),
                get<TemplateEngine>(),
                ObservableTransformer { it },
            ) { collection ->
                component.addItemsIfMatch(collection.items, resetView = type != LunaComponent.RefreshType.PAGINATION)
                collection.pagination?.let { component.pagination = it }
            }
        }
        // The load runs through the component's refresh cycle: a first load (Toggling) is marked
        // pending and requested, so the finished load reaches Dispatching; in states that run no
        // update request the collection loads at once.
        var requested = false
        if (component.lunaState == LunaState.Toggling) component.refreshPending = true
        component.requestUpdate { requested = true; request() }
        if (!requested) request()
    }

    override fun onCleared() {
        itemRemovals.dispose()
        disposables.clear()
        componentsState.value.forEach { it.reset() }
        super.onCleared()
    }

    /** The threading of a page load, as the app's page screens hand it to their loaders: fetched on io, delivered on main. */
    protected fun <T> requestTransformer(): SingleTransformer<T, T> =
        SingleTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    /** [setComponents], as the app's page screens name it. */
    protected fun updatePageContent(components: List<LunaComponent>) = setComponents(components)

    protected fun updateComponents(components: List<LunaComponent>) = setComponents(components)

    /** The container of the page's running loads, as the app's page screens name it. */
    protected fun pageLoaderContext(): CompositeDisposable = disposables

    protected val pageLog: CompositeDisposable get() = disposables

    private companion object {
        const val PAGE_NUMBER = "page[items.number]"
    }
}
