/*
 * Connects a page view model to a RecyclerView found inside the given container. Component lists
 * from the view model go to the adapter, the sticky-header helper and a rebuilt item decoration.
 * Adapter callbacks for rendering, clicks, pagination, page requests and collection requests go
 * back to the view model. Load states, failures, load requests and component counts go out on one
 * Rx stream, and action events go out on a LiveData. initialize must run before any method that
 * touches pageRecycler, pageLayout or stickyHeaderHelper, because only setupViews assigns those
 * lateinit fields.
 */
package com.veltavo.luna.templateengine

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.R
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.presentation.ScrollAction
import com.veltavo.luna.core.models.presentation.ScrollInfo
import com.veltavo.luna.core.models.presentation.events.ViewEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.decorator.ComponentItemDecoration
import com.veltavo.luna.presentation.stickyheader.StickyHeaderHelper
import com.veltavo.luna.presentation.stickyheader.prepareStickyHeaders
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.templateengine.adapter.AdapterUpdateListener
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter
import com.veltavo.luna.templateengine.animation.AnimationDirectionTracker
import com.veltavo.luna.templateengine.animation.SlideItemAnimator
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory
import com.veltavo.luna.templateengine.layoutManager.LunaPageRecyclerLayoutManager
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.luna.templateengine.scroll.ScrollVisibilityTracker
import com.veltavo.luna.utils.onLayoutCompleted
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.inject

abstract class TemplatePageView(
    protected val viewContainer: ViewGroup,
    protected val lifecycleOwner: LifecycleOwner,
    layoutManagerFactory: LayoutManagerFactory?,
    protected val viewModelStoreOwner: ViewModelStoreOwner,
) : com.veltavo.luna.di.DiComponent {
    /**
     * None of the base initializers read this property; only callbacks, getters and initialize do.
     * A subclass can therefore assign it in its own initializer, which runs after this
     * constructor.
     */
    protected abstract val viewModel: PageViewModel

    lateinit var pageLayout: FrameLayout
    lateinit var pageRecycler: RecyclerView
    /**
     * Assigned on the first component emission, so it must not be read before the view model has
     * delivered components.
     */
    lateinit var componentRenderersList: List<ComponentRenderer>
    lateinit var stickyHeaderHelper: StickyHeaderHelper
    /**
     * Kept so the previous decoration can be removed before a new one is built for a new component
     * list.
     */
    private var componentDecoration: ComponentItemDecoration? = null

    val scrollHelper by inject<ScrollVisibilityTracker>()
    /**
     * A PublishSubject replays nothing, so a subscriber sees only the events sent after it
     * subscribes.
     */
    private val pageLoadSubject: io.reactivex.subjects.PublishSubject<PageLoadEvent> = io.reactivex.subjects.PublishSubject.create()

    protected val spanCount: Int = 1
    /**
     * Built during construction from the factory when one is given, else from the default class.
     * It is installed in setupViews only if the recycler has no layout manager yet. The
     * setScrollEnabled calls always go to this instance.
     */
    private val layoutManager: LunaPageRecyclerLayoutManager =
        layoutManagerFactory?.create(
            spanCount,
            RecyclerView.VERTICAL,
        ) ?: LunaPageRecyclerLayoutManager(
            spanCount,
            RecyclerView.VERTICAL,
        )

    private val refreshSignal: MutableLiveData<Unit> = MutableLiveData()
    private val pageEvents: MutableLiveData<ViewEvent> = MutableLiveData()

    private val renderCallback =
        object : ComponentRenderer.RenderCallback {
            override fun onComponentRendered(
                component: ComponentRenderer,
                data: Any,
                id: Int?,
                animate: Boolean,
            ) {
                // Scrolling is turned off while a "tabbed-page" component renders. The next render
                // of another template, or the next component change, turns it back on.
                layoutManager.setScrollEnabled(
                    component.templateId != "tabbed-page",
                )
                viewModel.onComponentRendered(component, data)
                pageAnimator.applyAnimation(
                    pageRecycler,
                    component,
                    id,
                    data,
                )
                stickyHeaderHelper.onComponentRendered(component, id)

                // For animated renders, the tracker is disabled around the adapter-update hook.
                // Whether that hook scrolls to the top still depends on isTracking.
                if (animate) {
                    scrollHelper.setEnabled(false)
                    scrollListener.onUpdate()
                    scrollHelper.setEnabled(true)
                }
            }
        }
    private val stickyCallback = object : ComponentRenderer.ViewCallback {}
    private val emptyCallback = object : ComponentRenderer.EmptyCallback {}
    private val scrollListener =
        object : AdapterUpdateListener {
            override fun onUpdate() {
                // The list jumps to the top after an adapter update only while the user is not
                // being tracked as scrolling.
                if (!scrollHelper.isTracking) scrollToTop()
            }
        }

    private val clickCallback =
        object : ComponentRenderer.ClickCallback {
            override fun onClick(component: ComponentRenderer) {
                viewModel.onComponentClicked(component.componentId)
            }
        }

    private val paginationListener =
        object : PaginationListener {
            override fun onPaginationRequested(
                component: LunaComponent,
                requestType: PaginationListener.RequestType,
            ) {
                viewModel.requestPagination(component, requestType)
            }
        }

    private val templateListener =
        object : PageRequestListener {
            override fun onPageRequest(request: PageLoadRequest?) {
                // A null request clears the page instead of loading one.
                request?.let {
                    viewModel.loadPage(request)
                } ?: run {
                    viewModel.resetPage()
                }
            }

            override fun reloadPage() {
                // Does nothing when no request has been made yet.
                viewModel.currentRequest?.let { viewModel.refreshPage(it) }
            }
        }

    private val pageAnimator = AnimationDirectionTracker()

    private val collectionListener =
        object : CollectionListener {
            override fun onCollectionRequested(collectionId: String) {
                viewModel.loadCollection(collectionId)
            }
        }

    private val pageAdapter: PageComponentAdapter =
        PageComponentAdapter(
            context = viewContainer.context,
            lifecycleOwner = lifecycleOwner,
            renderCallback = renderCallback,
            emptyCallback = emptyCallback,
            viewCallback = stickyCallback,
            visibleViews = scrollHelper.visibleItemsLiveData,
            scrollState = scrollHelper.scrollStateLiveData,
            paginationListener = paginationListener,
            pageRequestListener = templateListener,
            adapterUpdateListener = scrollListener,
            clickCallback = clickCallback,
            viewModelStoreOwner = viewModelStoreOwner,
            collectionListener = collectionListener,
            visibilityFlow = scrollHelper.visibilityFlow,
        ).apply {
            // Stable ids require the adapter to give each component an item id that stays the same
            // between updates.
            setHasStableIds(true)
        }

    val componentRenderers: Flow<List<LunaComponent>>
        get() = viewModel.lunaComponents

    val refreshLiveData: LiveData<Unit>
        get() = refreshSignal

    val pageEventsLiveData: LiveData<ViewEvent>
        get() = pageEvents

    val pageLoadEvents: io.reactivex.Observable<PageLoadEvent>
        get() = pageLoadSubject

    fun isLoaded(): Boolean {
        // Returns false while the tracker has not yet emitted a value.
        return scrollHelper.visibleItemsLiveData.value == ScrollAction.Loaded
    }

    /** Drops the page's components, before the page is loaded again. */
    fun resetPage() = viewModel.resetPage()

    open fun refreshPage(
        request: PageLoadRequest,
        page: Page? = null,
        isLazy: Boolean = false,
    ) {
        viewModel.refreshPage(request, page, isLazy)
    }

    open fun scrollToTop() {
        // The tracker's position is reset first, then the recycler scrolls, then the sticky header
        // is cleared, so all three agree on position 0.
        scrollHelper.setScrollPosition(0)
        pageRecycler.scrollToPosition(0)
        stickyHeaderHelper.reset()
    }

    fun updateSwipeEnabled() {
        pageRecycler.getChildAt(0)?.let {
            // The container is enabled only at the top of the list, where the recycler cannot
            // scroll up. When the recycler has no children, the container keeps its previous
            // state.
            viewContainer.isEnabled = (!pageRecycler.canScrollVertically(-1))
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            components.observe(
                lifecycleOwner,
            ) { components ->
                onComponentsChanged(components)
            }
            // The emitted value is not used; the adapter is cleared only under the idle conditions
            // checked in clearAdapterIfIdle.
            clearAdapterSignal.observe(
                lifecycleOwner,
            ) {
                clearAdapterIfIdle(it)
            }
            // launchWhenStarted pauses collection while the lifecycle is below STARTED and resumes
            // it when the lifecycle reaches STARTED again.
            lifecycleOwner.lifecycleScope.launchWhenStarted {
                pageStates.collect {
                    pageLoadSubject.onNext(
                        PageLoadEvent.StateChanged(it),
                    )
                }
            }
            lifecycleOwner.lifecycleScope.launchWhenStarted {
                pageEvents.collect {
                    when (it) {
                        is ViewEvent.Error -> {
                            // An error that carries no throwable is still reported, wrapped in a
                            // generic RuntimeException.
                            pageLoadSubject.onNext(
                                PageLoadEvent.Failed(
                                    it.throwable ?: RuntimeException("Failed to load page"),
                                ),
                            )
                        }

                        is ViewEvent.Action -> {
                            // The qualified receiver is needed because inside with(viewModel) the
                            // name pageEvents refers to the view model's flow. Idle events are
                            // dropped.
                            this@TemplatePageView.pageEvents.value = it
                        }

                        is ViewEvent.Idle -> Unit
                    }
                }
            }
            // Earlier observers from this owner are removed so that a repeated call does not
            // deliver each request twice.
            pageLoadRequests.removeObservers(lifecycleOwner)
            pageLoadRequests.observeEvent(lifecycleOwner) {
                pageLoadSubject.onNext(PageLoadEvent.LoadRequested(it))
            }
            componentTracker.attach(pageRecycler, lifecycleOwner)
        }
    }

    private fun onComponentsChanged(components: List<ComponentRenderer>) {
        // The adapter and decoration receive the list returned by prepareStickyHeaders, not the
        // raw components.
        componentRenderersList = prepareStickyHeaders(components)
        pageAdapter.setComponents(componentRenderersList)
        // The refresh signal and the visible-view scan wait for onLayoutCompleted, so they see the
        // new items laid out.
        pageRecycler.onLayoutCompleted {
            refreshSignal.value = Unit
            scrollHelper.findAndEmitVisibleViews(pageRecycler)
        }
        // Without this removal, each update would add another decoration and the item offsets
        // would stack.
        componentDecoration?.let { pageRecycler.removeItemDecoration(it) }
        componentDecoration = ComponentItemDecoration(componentRenderersList).also {
            pageRecycler.addItemDecoration(it)
        }
        // Counts come from the raw list. For example, 5 components of which 2 have no items give
        // ComponentsLoaded(2, 3).
        val placeholders = components.count { it.items.isEmpty() }
        val populated = components.count { it.items.isNotEmpty() }
        pageLoadSubject.onNext(PageLoadEvent.ComponentsLoaded(placeholders, populated))
        stickyHeaderHelper.update(components, componentRenderersList)
        // Turns scrolling back on if an earlier "tabbed-page" render turned it off.
        layoutManager.setScrollEnabled(true)
    }

    private fun clearAdapterIfIdle(it: Void?) {
        with(pageRecycler) {
            // Idle only when a finished layout animation is present
            val isIdle =
                !isAnimating && !isComputingLayout && (layoutAnimation?.isDone == true)
            // The adapter is also kept while the user is being tracked as scrolling.
            if (!scrollHelper.isTracking && isIdle) {
                pageAdapter.clear()
            }
        }
    }

    private fun setupViews() {
        // requireViewById throws when the container lacks these ids.
        pageLayout = viewContainer.requireViewById<FrameLayout>(R.id.pageLayout)
        pageRecycler = viewContainer.requireViewById<RecyclerView>(R.id.pageRecycler)
        pageRecycler.adapter = pageAdapter

        // A layout manager that is already installed, along with its item animator, is left in
        // place.
        if (pageRecycler.layoutManager == null) {
            pageRecycler.let {
                it.layoutManager = layoutManager
                it.itemAnimator =
                    SlideItemAnimator(it).apply {
                        supportsChangeAnimations = false
                    }
            }
        }
        // Runs after pageLayout and pageRecycler are assigned, because the sticky header arguments
        // use both.
        setupStickyHeader()
        scrollHelper.apply {
            // The position is reset before the tracker is attached, so tracking starts from the
            // top.
            this.setScrollPosition(0)
            attach(pageRecycler)
            scrollStateLiveData.observe(lifecycleOwner) { scrollState -> onScrollStateChanged(scrollState) }
            lifecycleOwner.lifecycleScope.launchWhenStarted {
                scrollHelper.enabledFlow.collect { isEnabled ->
                    if (isEnabled) {
                        // Each time the tracker is enabled again, visible views are re-scanned.
                        scrollHelper.findAndEmitVisibleViews(pageRecycler)
                    }
                }
            }
        }
    }

    private fun onScrollStateChanged(scrollState: ScrollInfo) {
        // The scroll state itself is ignored; every change only re-evaluates whether the container
        // is enabled.
        updateSwipeEnabled()
    }

    fun initialize() {
        // setupViews must come first, because the observers use pageRecycler and
        // stickyHeaderHelper.
        setupViews()
        observeViewModel()
    }

    fun setupStickyHeader() {
        // Passes the same callbacks and tracker streams as the adapter, so components rendered in
        // the sticky header report to the same view model. Calling this again replaces the helper.
        val args =
            LunaComponent.Arguments(
                pageLayout,
                viewContainer.context,
                lifecycleOwner,
                renderCallback,
                emptyCallback,
                stickyCallback,
                scrollHelper.visibleItemsLiveData,
                scrollHelper.scrollStateLiveData,
                paginationListener,
                templateListener,
                scrollListener,
                clickCallback,
                null,
                viewModelStoreOwner,
                scrollHelper.visibilityFlow,
            )
        stickyHeaderHelper =
            StickyHeaderHelper(
                pageRecycler,
                args,
            )
    }
}
