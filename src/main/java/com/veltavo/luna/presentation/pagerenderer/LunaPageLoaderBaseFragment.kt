/*
 * Loads a page through the view model and shows it in a template renderer, which is rebuilt from
 * the page's component whenever page data or a restored page arrives. Renderers are swapped only
 * in setPageRenderer. It drops the old renderer's observers and binds the new renderer's load
 * events, component flow and refresh and error streams to the view model, pageItems and
 * uiEventsState. onViewCreated reads the arguments and observes the view model, onShow starts the
 * load, onPause saves list state and scroll index, and onResume rebinds the scroll helper and
 * restarts visibility tracking. pageLoadStateLiveData merges the view model's streams into one
 * load-state stream for the screen.
 */
package com.veltavo.luna.presentation.pagerenderer

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.core.models.presentation.ErrorPresentation
import com.veltavo.luna.core.models.presentation.PageLoadState
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.LunaToolbarScreen
import com.veltavo.luna.R
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.core.models.presentation.PageUiEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.AppContextProvider
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment
import com.veltavo.luna.presentation.LunaBaseFragment
import com.veltavo.luna.presentation.LunaMainActivityBase
import com.veltavo.luna.presentation.LunaPageActivity
import com.veltavo.luna.presentation.interfaces.PageStartListener
import com.veltavo.luna.presentation.viewmodel.LunaPageLoaderViewModel
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageState
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.TemplateResult
import com.veltavo.luna.templateengine.isStandalonePage
import com.veltavo.luna.templateengine.toView
import com.veltavo.luna.utils.SnackbarUtils
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Base fragment that loads a page through [LunaPageLoaderViewModel] and renders it with a
 * [TemplatePageView].
 */
abstract class LunaPageLoaderBaseFragment :
  LunaBaseFragment(),
  PageRendererHost {

  /**
   * Current renderer. It is replaced only through setPageRenderer so the subscriptions below
   * always follow it, and it is cleared in onDestroyView.
   */
  private var pageRenderer: TemplatePageView? = null
  protected val viewModel: LunaPageLoaderViewModel by viewModel()
  lateinit var args: PageArguments
  /**
   * Filled by bindRenderer from the renderer's componentRenderers flow and exposed read-only
   * through pageComponents and componentsLiveData.
   */
  private val pageItems = MutableLiveData<List<LunaComponent>>()
  /**
   * Relays each view model UI event, and bindRenderer also writes Refresh into it. Observers of
   * uiEvents therefore see both sources, and MediatorLiveData only pulls from its source while it
   * is observed.
   */
  private val uiEventsState by lazy {
    MediatorLiveData<PageUiEvent>().apply { addSource(viewModel.pageUiEvents) { value = it } }
  }
  /**
   * Resolved from Koin when the fragment is constructed and passed on when a page is opened in a
   * new activity.
   */
  private val isTablet: Boolean = get(AppContextProvider.getQualifier())
  protected abstract val pageContainer: ViewGroup

  /** The page's view model, for the platform fragments. */
  protected val pageViewModel: LunaPageLoaderViewModel
    get() = viewModel

  /** The view rendering the page; null until one is bound. */
  protected val pageView: TemplatePageView?
    get() = pageRenderer

  /** Drops the components of the page shown, before it is loaded again. */
  protected fun resetPage() {
    pageRenderer?.resetPage()
  }

  /** Called when the user asks to load the failed page again. */
  protected open fun onRetry() {
    viewModel.reloadPage()
  }

  override val lifecycleOwner: LifecycleOwner
    get() = viewLifecycleOwner

  override val viewModelStoreOwner: ViewModelStoreOwner
    get() = this

  protected open fun onRenderComplete() {
    // Meant to be overridden
  }

  /**
   * Rx subscription to the bound renderer's pageLoadEvents. It is disposed whenever the renderer
   * is replaced or cleared.
   */
  private var subscription: Disposable? = null
  /**
   * Collection of the renderer's componentRenderers in the view lifecycle scope. It is cancelled
   * on rebinding or when the view is destroyed.
   */
  private var componentsJob: Job? = null
  /**
   * Started in onResume and cancelled in onPause, so visibility is only tracked while resumed.
   */
  private var visibilityJob: Job? = null
  /**
   * Layout manager state taken in onPause, written to the bundle, and applied when
   * restoredPageLive emits.
   */
  private var recyclerState: Parcelable? = null
  /**
   * True when there is saved state. It is handed to loadPage once in onShow and then cleared.
   */
  private var restoreScroll = false
  /**
   * First visible position at pause. For example, a list paused at item 7 gets
   * setScrollPosition(7) on resume or restore, and with no scroll helper it falls back to 0.
   */
  private var scrollIndex = 0

  private lateinit var pageLoadRequest: PageLoadRequest

  val pageComponents: LiveData<List<LunaComponent>>
    get() = pageItems

  /**
   * Runs the scroll helper's visibility tracking again on the current page list.
   */
  fun refreshScroll() {
    // Returns silently if there is no renderer or no scroll helper.
    val recyclerView = pageRenderer?.pageRecycler ?: return
    val oldHelper = getPageRenderer()?.scrollHelper ?: return

    oldHelper.trackVisibility(recyclerView)
  }

  val uiEvents: LiveData<PageUiEvent>
    get() = uiEventsState

  private fun openPage(pageLoadEvent: PageLoadRequest) {
    // The new request takes the current page's name as its first value and everything else from
    // the event.
    LunaPageActivity.start(
      requireContext(),
      PageLoadRequest(
        pageLoadRequest.name,
        pageLoadEvent.name,
        pageLoadEvent.templateItem,
        pageLoadEvent.hookType,
        pageLoadEvent.items,
      ),
      isTablet
    )
  }

  private fun reloadPageRenderer(page: Page) {
    // Needs both a descriptor and a renderer. If either is missing, the page shown stays
    // unchanged.
    val pageDescriptor = viewModel.getPageDescriptor() ?: return
    val renderer = findRenderer(page) ?: return

    renderer.refreshPage(pageDescriptor.pageLoadRequest, page)
  }

  private fun findRenderer(page: Page): TemplatePageView? {
    // Recreates the renderer from the page's component and binds it
    val component = viewModel.findComponent(page.templateId ?: "")
    // A new view is built on every call, even when a renderer already exists. If no component
    // matches, toView yields null, setPageRenderer(null) disposes the subscription and this
    // returns null.
    val newRenderer = component?.toView(
      pageContainer,
      this,
      page.collectionMetadata?.url ?: ""
    )
    setPageRenderer(newRenderer)
    return pageRenderer
  }

  /**
   * Reads the lateinit pageLoadRequest, so it must only run after onViewCreated has set it.
   */
  protected fun updateToolbar() {
    (activity as? LunaToolbarScreen<*>)?.toolbar?.updateForPage(
      pageLoadRequest.templateItem,
      pageLoadRequest.name,
      view?.findViewById<RecyclerView>(R.id.page_recycler)
    )
  }

  private fun bindRenderer(pageRenderer: TemplatePageView) {
    // Disposing first keeps only one renderer feeding handleTemplateResult. Stream errors are
    // wrapped in Failure so they reach the same handler.
    subscription?.dispose()
    subscription = pageRenderer.pageLoadEvents
      .subscribe(
        { viewModel.handleTemplateResult(it) },
        { viewModel.handleTemplateResult(TemplateResult.Failure(it)) }
      )

    componentsJob?.cancel()
    // Launched in the view lifecycle scope, so the collection stops with the view even without an
    // explicit cancel.
    componentsJob = viewLifecycleOwner.lifecycleScope.launch {
      pageRenderer.componentRenderers
        .collect { pageItems.value = it }
    }

    // Observers for the previous renderer are removed in setPageRenderer before these are added.
    pageRenderer.refreshLiveData.observe(viewLifecycleOwner) { uiEventsState.value = PageUiEvent.Refresh }
    pageRenderer.pageEventsLiveData.observe(viewLifecycleOwner) { error -> viewModel.onPageError(error) }

    updateToolbar()
  }

  private fun getPageRenderer(): TemplatePageView? = pageRenderer

  /**
   * On null only the Rx subscription is disposed. The components job ends with the view scope.
   */
  private fun setPageRenderer(renderer: TemplatePageView?) {
    val oldRenderer = pageRenderer
    pageRenderer = renderer
    if (renderer == null) {
      subscription?.dispose()
    } else {
      oldRenderer?.refreshLiveData?.removeObservers(viewLifecycleOwner)
      oldRenderer?.pageEventsLiveData?.removeObservers(viewLifecycleOwner)
      bindRenderer(renderer)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The view model follows the fragment's own lifecycle, not the view's: added here and removed
    // in onDestroy.
    lifecycle.addObserver(viewModel)
  }

  override fun onDestroy() {
    lifecycle.removeObserver(viewModel)
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    (activity as? LunaToolbarScreen<*>)?.toolbar?.reset()

    // Clearing the renderer disposes its load-event subscription once the view is gone.
    setPageRenderer(null)
  }

  override fun onPause() {
    super.onPause()

    // Remember the list state for when the page is shown again
    recyclerState = pageRenderer
      ?.pageRecycler
      ?.layoutManager
      ?.onSaveInstanceState()

    // The helper is unbound and visibility tracking cancelled, then firstPosition is kept for
    // onResume.
    pageRenderer?.scrollHelper?.unbind(pageRenderer?.pageRecycler)
    visibilityJob?.cancel()
    scrollIndex = pageRenderer?.scrollHelper?.firstPosition ?: 0
  }

  override fun onResume() {
    super.onResume()

    pageRenderer?.scrollHelper?.apply {
      setScrollPosition(scrollIndex)
      bind(getPageRenderer()?.pageRecycler)

      // lifecycleOwner is the view's lifecycle; the collection is cancelled in onPause and
      // started again here. Visibility is re-tracked each time enabledFlow emits true.
      visibilityJob?.cancel()
      // launchWhenResumed suspends the collection whenever the lifecycle drops below resumed.
      visibilityJob = lifecycleOwner.lifecycleScope.launchWhenResumed {
        enabledFlow.collect { enabled ->
          if (enabled) {
            getPageRenderer()?.pageRecycler?.let { recycler ->
              trackVisibility(recycler)
            }
          }
        }
      }
    }

    // The page is shown only when no enclosing backstack holder is hidden.
    if (isParentVisible) onShow()
  }

  private val isParentVisible: Boolean
    get() = findBackstackHolder(parentFragment)?.isHidden != true

  /**
   * Walks up parent fragments to the nearest LunaBaseBackstackHolderFragment. With none found it
   * returns null, and isParentVisible counts as true.
   */
  private fun findBackstackHolder(fragment: Fragment?): Fragment? {
    var current = fragment
    while (current != null && current !is LunaBaseBackstackHolderFragment) {
      current = current.parentFragment
    }
    return current
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Holds the state from the last onPause, which may be null.
    outState.putParcelable(LUNA_PAGE_RECYCLER_STATE, recyclerState)
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Arguments are read here, so they must be set before onShow and updateToolbar use them.
    args = PageArguments.fromBundle(requireArguments())
    (activity as? PageStartListener)?.onPageStarted(args.startInfo)

    if (savedInstanceState != null) {
      recyclerState = savedInstanceState.getParcelable<Parcelable>(LUNA_PAGE_RECYCLER_STATE)
    }
    // Also true on a view recreated within the same instance, when an earlier onPause saved list
    // state.
    restoreScroll = savedInstanceState != null || recyclerState != null
    pageLoadRequest = args.pageLoadRequest

    observeViewModel()
  }

  private fun observeViewModel() {
    viewModel.componentLive.observe(viewLifecycleOwner) { pageLoadEvent ->
      if (activity is LunaPageActivity || isStandalonePage(pageLoadEvent)) {
        openPage(pageLoadEvent)
      } else if (activity is LunaMainActivityBase) {
        (activity as LunaMainActivityBase).openPage(pageLoadEvent)
      }
    }
    // Rebuilds the renderer for the restored page, then applies the saved layout state and scroll
    // index.
    viewModel.restoredPageLive.observe(viewLifecycleOwner) { page ->
      findRenderer(page)?.pageRecycler?.layoutManager?.onRestoreInstanceState(recyclerState)
      pageRenderer?.scrollHelper?.setScrollPosition(scrollIndex)
    }
    viewModel.pageDataLive.observe(viewLifecycleOwner) { reloadPageRenderer(it) }
    viewModel.selectionLive.observe(viewLifecycleOwner) { (request, concurrent) ->
      val renderer = pageRenderer
      // Without a bound renderer, the selection is reported back to the view model instead of
      // being applied.
      if (renderer == null) {
        viewModel.onRendererUnavailable()
      } else {
        renderer.refreshPage(request, isLazy = concurrent)
      }
    }
    viewModel.refreshLive.observe(viewLifecycleOwner) { pageRenderer?.scrollToTop() }
  }

  override fun onShow(isFirstAppearance: Boolean, args: Bundle?) {
    // We support adding arguments to an existing fragment that's already open, so let's see if this
    // is the case
    args?.let {
      // A new bundle replaces both the arguments and the request used for loading and the toolbar.
      this.args = PageArguments.fromBundle(args)
      pageLoadRequest = this.args.pageLoadRequest
    }

    // A blank name shows a snackbar and logs an error without loading, and restoreScroll keeps its
    // value.
    if (pageLoadRequest.name.isBlank()) {
      val message = "LunaPageFragment was started without a page name or url"
      SnackbarUtils.show(
        requireContext(),
        message,
        true
      )
      Timber.e(IllegalArgumentException(message))
    } else {
      // restoreScroll is passed here only once, so later shows load without restoring scroll.
      viewModel.loadPage(pageLoadRequest, this@LunaPageLoaderBaseFragment.args.pageParameters, this@LunaPageLoaderBaseFragment.args.pageOptions, restoreScroll, isFirstAppearance)
      updateToolbar()
      restoreScroll = false
    }
  }

  fun loadPage(pageLoadRequest: PageLoadRequest, forceCleanLoad: Boolean) {
    // Stored so updateToolbar and openPage use the new request. The view model is then asked for
    // the component.
    this.pageLoadRequest = pageLoadRequest
    viewModel.loadComponent(pageLoadRequest, forceCleanLoad)
  }

  /**
   * The page's load steps as its screen follows them: Loading while it loads, Success when the
   * page arrived, Complete when its components are shown (posted, so the screen's observers of the
   * components have them first), Error when the load failed (code: the
   * HTTP status of a backend error, else 0; reason: 1 without network, else 0).
   */
  fun pageLoadStateLiveData(): LiveData<PageLoadState> = MediatorLiveData<PageLoadState>().apply {
    // A load reports Loading when it starts (its indicator shown: the first load's spinner or a reload's progress).
    addSource(viewModel.loadingStateLiveData) {
      // Other loading states leave the value unchanged.
      if (it == PageState.Loading.Spinner || it == PageState.Loading.InProgress) value = PageLoadState.Loading
    }
    addSource(viewModel.pageDataLive) { value = PageLoadState.Success }
    // Posting again before dispatch coalesces into a single Complete.
    addSource(pageItems) { postValue(PageLoadState.Complete) }
    addSource(viewModel.viewStateLiveData) { state ->
      if (state !is ErrorPresentation.NoError) {
        // For example, an ApiError with code 404 gives Error(404, 0), and NoInternet gives
        // Error(0, 1).
        value = PageLoadState.Error(
          (state as? ErrorPresentation.ApiError)?.error?.code ?: 0,
          if (state == ErrorPresentation.NoInternet) 1 else 0,
        )
      }
    }
  }

  /** The components the page shows. */
  fun componentsLiveData(): LiveData<List<LunaComponent>> = pageComponents

  companion object {
    /**
     * Bundle key for the saved layout manager state.
     */
    private const val LUNA_PAGE_RECYCLER_STATE = "PAGE_RECYCLER_STATE"
  }
}
