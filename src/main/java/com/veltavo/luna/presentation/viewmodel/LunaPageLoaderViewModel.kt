/*
 * Drives one templated page screen. Page requests become selection events, loads run through an Rx
 * transformer that works on the IO scheduler and delivers on the main thread, and progress,
 * template results and errors become LiveData for the screen. pageDescriptor holds the current
 * request, which reloadPage and the no-argument loadComponent reuse. Auth changes seen by a
 * subscription made at construction are recorded, and the next loadPage turns one into a forced
 * access check if the request allows it. Lifecycle callbacks feed isActive, which decides whether
 * loadPage tracks a screen view.
 */
package com.veltavo.luna.presentation.viewmodel

import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.veltavo.luna.analytics.AnalyticsEvent
import com.veltavo.luna.analytics.ScreenViewEvent
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.ResponseError
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.core.models.presentation.ErrorState
import com.veltavo.luna.core.models.presentation.ErrorPresentation
import com.veltavo.luna.core.models.presentation.ScreenState
import com.veltavo.luna.mobile.presentation.toErrorPresentation
import com.veltavo.luna.templateengine.PageState
import com.veltavo.luna.core.models.presentation.events.LunaPageEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.PageRequestType
import com.veltavo.luna.features.AuthFeature
import com.veltavo.luna.features.analytics.UserAnalyticsFeature
import com.veltavo.luna.mappers.LunaErrorMapper
import com.veltavo.luna.presentation.interfaces.AutoRotationHelper
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoader
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.presentation.viewmodel.pageloaders.startLoading
import com.veltavo.luna.templateengine.LoadingState
import com.veltavo.luna.templateengine.PageAbstractFactory
import com.veltavo.luna.templateengine.TemplateResult
import com.veltavo.luna.templateengine.PageLoadEvent
import com.veltavo.luna.core.models.presentation.PageUiEvent
import com.veltavo.luna.core.models.presentation.events.ViewEvent
import com.veltavo.luna.utils.LunaOrientationListener
import com.veltavo.newCommons.SingleLiveEvent
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.Pair
import kotlin.Unit

import timber.log.Timber

class LunaPageLoaderViewModel(
    private val pageAbstractFactory: PageAbstractFactory,
    private val lunaErrorMapper: LunaErrorMapper,
    private val autoRotationHelper: AutoRotationHelper,
    private val userAnalyticsFeature: UserAnalyticsFeature,
    private val authFeature: AuthFeature,
    private val connectivityProvider: ConnectivityProvider
) : ViewModel(), DefaultLifecycleObserver {

    private val screenState = MutableLiveData<PageState>()
    /**
     * Carries requests to open another page; it is fed by Request results in handleTemplateResult
     * and by actions in onPageError.
     */
    private val componentEvents = SingleLiveEvent<PageLoadRequest>()
    /**
     * Becomes true when content is shown and false after an error; resolveLoadingState reads it to
     * choose between the reload and the initial loading look.
     */
    private val loading = MutableLiveData<Boolean>()
    private val reloadRequest = SingleLiveEvent<Unit>()
    /**
     * Starts at ErrorState.None, so the portrait check in onOrientationChanged passes before any
     * load has run.
     */
    private val viewState = MutableLiveData<ErrorState>(ErrorState.None)
    private val loadingState = MutableLiveData<LoadingState>()
    private val orientationEvents = SingleLiveEvent<LunaOrientationListener.Orientation>()
    private val rotationChange = SingleLiveEvent<Unit>()
    private val restoredPage = SingleLiveEvent<Page>()
    private val pageData = SingleLiveEvent<Page>()
    private val pageSelection = SingleLiveEvent<Pair<PageLoadRequest, Boolean>>()
    private val refreshEvents = SingleLiveEvent<Unit>()
    /**
     * Taken from loadPage's rotationChange argument; content can raise reloadRequest only while
     * this is true.
     */
    private var shouldRender = true
    private val disposables = CompositeDisposable()
    /**
     * Compared with each state from authStateChanges; the subscription below is made while the
     * view model is built and is disposed in onCleared.
     */
    private var currentState = authFeature.currentAuthState()
    /**
     * Set by onAuthState and consumed and reset by the next loadPage.
     */
    var isStateChanged = false
    private var stateSubscription: Disposable = authFeature.authStateChanges()
        .subscribe(this::onAuthState)

    var pageDescriptor: PageDescriptor? = null
    /**
     * True from onStart until the next renderPage; while it is true, loadPage tracks no screen
     * view.
     */
    private var isActive = false

    /**
     * Does nothing until loadPage or loadComponent has set pageDescriptor. Otherwise it loads the
     * current request again through a PageLoader shaped by requestTransformer and passes the page
     * to renderPage. The subscription is kept in disposables so that onCleared stops it.
     */
    fun reloadPage() {
        pageDescriptor?.let { descriptor ->
            PageLoader(
                PageLoaderParams<Page>(
                    { requestTransformer() },
                    { renderPage(it) },
                    disposables
                )
            ).load(descriptor.request).startLoading()
        }
    }

    private inner class PageRequestTransformer<UP> :
        SingleTransformer<UP, UP> {
        /**
         * Errors and results are observed on the main thread, which the LiveData value writes in
         * handleError need. doOnError records the failure as error state before passing it
         * downstream.
         */
        override fun apply(upstream: Single<UP>): SingleSource<UP> {
            return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { onSubscribe() }
                .doOnError { onLoadError(it) }
        }

        private fun onLoadError(throwable: Throwable) {
            handleError(throwable)
        }

        /**
         * Clears any shown error and shows loading; the loading look depends on whether content
         * was shown since the last error.
         */
        private fun onSubscribe() {
            screenState.value = PageState.Loading
            viewState.value = ErrorState.None
            loadingState.value = resolveLoadingState()
        }
    }

    private fun <UP> requestTransformer(): SingleTransformer<UP, UP> = PageRequestTransformer()

    /**
     * Clearing isActive makes the next loadPage track a screen view.
     */
    private fun renderPage(pageComponent: Page) {
        pageData.value = pageComponent
        isActive = false
    }

    val orientationLive: LiveData<LunaOrientationListener.Orientation> = orientationEvents
    val rotationLive: LiveData<Unit> = rotationChange

    /**
     * Only records the change and starts no load; the flag waits for the next loadPage, and a
     * repeat of the current state leaves it untouched.
     */
    private fun onAuthState(state: AuthState) {
        if (state != currentState) {
            isStateChanged = state != currentState
            currentState = state
        }
    }

    /**
     * With restoreData, that page is published as it is and nothing is loaded. Otherwise a page
     * already held is republished on restoredPage when restoreStack is set, and the request is
     * selected through loadComponent. Example: after a sign-in isStateChanged is true. With
     * refreshOnAuthChange false and shouldCheckAccess false, the selection goes out with false.
     * With refreshOnAuthChange true, it goes out with true and a forced refresh.
     */
    fun loadPage(
        pageLoadRequest: PageLoadRequest,
        rotationChange: Boolean,
        restoreData: Page?,
        restoreStack: Boolean,
        shouldCheckAccess: Boolean
    ) {
        shouldRender = rotationChange
        pageDescriptor = pageLoadRequest.toPageDescriptor()
        // The let block yields Unit, never null, so the run block executes only when restoreData
        // is null.
        restoreData?.let { restoreData ->
            pageData.value = restoreData
        } ?: run {
            pageData.value?.let { getPageData ->
                if (restoreStack) restoredPage.value = getPageData
            }
            // A changed auth state forces an access check once, if the request asks for it
            isStateChanged = isStateChanged && pageLoadRequest.refreshOnAuthChange
            loadComponent(pageLoadRequest, shouldCheckAccess || isStateChanged)
            // Reset so that one auth change forces at most one access check.
            isStateChanged = false
        }

        if (!isActive) {
            userAnalyticsFeature.trackEvent(ScreenViewEvent(), pageLoadRequest)
        }
    }

    /**
     * Defaults to the current request. A non-null request becomes the current descriptor and is
     * emitted on selectionLive together with the access flag, while a null request emits nothing.
     */
    fun loadComponent(
        component: PageLoadRequest? = pageDescriptor?.request,
        shouldCheckAccess: Boolean = false
    ) {
        component?.let {
            pageDescriptor = component.toPageDescriptor()
            pageSelection.value = Pair(component, shouldCheckAccess)
        }

        // The request is marked forceRefresh and a screen view plus a forced-refresh event are
        // tracked; the tracking also happens when the request is null.
        if (shouldCheckAccess) {
            component?.forceRefresh = true
            userAnalyticsFeature.trackEvent(ScreenViewEvent(), component)
            userAnalyticsFeature.trackEvent(AnalyticsEvent.forcedRefresh(), component)
        }
    }

    /** Selects the current page again; [refreshFromServer] forces a fresh load (as a pull to refresh does). */
    fun loadComponent(refreshFromServer: Boolean) = loadComponent(pageDescriptor?.request, refreshFromServer)

    /** Selects the current page again, without an access check (see [loadComponent]). */
    fun loadComponentDefault() = loadComponent()

    fun emitReload() {
        refreshEvents.call()
    }

    fun setOrientation(
        isLandScape: Boolean,
        orientation: LunaOrientationListener.Orientation = LunaOrientationListener.Orientation.Landscape.Sensor
    ) {
        // A landscape request is passed on with the given orientation, Landscape.Sensor by
        // default; a portrait request only signals rotationLive.
        if (isLandScape) orientationEvents.value = orientation
        else rotationChange.call()
    }

    fun onOrientationChanged(orientation: LunaOrientationListener.Orientation) {
        // Device rotation is ignored entirely while auto rotation is off.
        if (!autoRotationHelper.isEnabled()) {
            return
        }
        if (orientation is LunaOrientationListener.Orientation.Landscape) {
            rotationChange.call()
        } else if (orientation is LunaOrientationListener.Orientation.Portrait && viewState.value == ErrorState.None) {
            orientationEvents.value = orientation
        }
    }

    /**
     * Connectivity is checked before the mapped error, so while offline even an API error shows
     * NoNetwork. Example: online with a ResponseError gives Api, and online with any other error
     * gives Generic through toViewState. Setting loading to false makes the next load show the
     * initial look.
     */
    private fun handleError(throwable: Throwable) {
        val responseError = lunaErrorMapper.map(throwable)
        val errorViewState = when {
            !connectivityProvider.isConnected() -> ErrorState.NoNetwork
            responseError is ResponseError -> ErrorState.Api(responseError)
            else -> throwable.toViewState()
        }
        viewState.value = errorViewState
        screenState.value = PageState.Error
        loadingState.value = LoadingState.Idle
        loading.value = false
    }

    /**
     * Null is ignored, and a PageLoadEvent is converted and handled again by this method. Content
     * clears the error, ends loading and sets loading to true, so the next load shows the reload
     * look.
     */
    fun handleTemplateResult(componentResult: TemplateResult?) {
        when (componentResult) {
            null -> Unit
            is TemplateResult.Request -> componentEvents.value = componentResult.component
            is TemplateResult.Loading -> {
                screenState.value = PageState.Loading
                viewState.value = ErrorState.None
                loadingState.value = componentResult.loadingState
            }
            is TemplateResult.Failure -> handleError(throwable = componentResult.error)
            is PageLoadEvent -> handleTemplateResult(componentResult.toTemplateResult())
            is TemplateResult.Content -> {
                screenState.value = PageState.Content(
                    componentResult.error,
                    componentResult.data
                )
                viewState.value = ErrorState.None
                loadingState.value = LoadingState.Idle
                loading.value = true
                // reloadRequest is raised only while shouldRender is set and only if it holds no
                // value yet; nothing shown here clears it, so it fires at most once.
                if (shouldRender && reloadRequest.value == null) {
                    reloadRequest.value = Unit
                }
            }
        }
    }

    /**
     * Delegates entirely to pageAbstractFactory with the component id.
     */
    fun findComponent(pageComponentId: String) = pageAbstractFactory.create(pageComponentId)

    private fun Throwable.toViewState(): ErrorState {
        // Connectivity is checked again here, so a connection lost after handleError's own check
        // still yields NoNetwork, and that case is logged.
        return if (connectivityProvider.isConnected()) {
            ErrorState.Generic(this)
        } else {
            Timber.log(Log.ERROR, "no_network Luna throwable message: $message cause: $cause")
            ErrorState.NoNetwork
        }
    }

    /**
     * ALIAS requests become Alias descriptors, and every other type becomes an Id descriptor.
     */
    private fun PageLoadRequest.toPageDescriptor(): PageDescriptor =
        if (type == PageRequestType.ALIAS) PageDescriptor.Alias(this) else PageDescriptor.Id(this)

    private fun resolveLoadingState() =
        when (loading.value ?: false) {
            true -> LoadingState.Visible.Reload
            false -> LoadingState.Visible.Initial
        }

    /**
     * Written only by onRendererUnavailable.
     */
    private val uiEvents = SingleLiveEvent<PageUiEvent>()

    /** What the page's screen is asked to do: a refresh when the page was loaded again. */
    val pageUiEvents: LiveData<PageUiEvent> = uiEvents

    /** The descriptor of the page shown; null before the first load. */
    @JvmName("currentPageDescriptor")
    fun getPageDescriptor(): PageDescriptor? = pageDescriptor

    /** An action of the page's view: a component's request to open a page is opened. */
    fun onPageError(event: ViewEvent) {
        (event as? ViewEvent.Action)?.let { action ->
            (action.payload as? PageLoadRequest)?.let { componentEvents.value = it }
        }
    }

    /** A page was selected before its view existed: it is selected again once the screen has one. */
    fun onRendererUnavailable() {
        reloadPage()
        // The Refresh event is sent even when reloadPage found no descriptor and loaded nothing.
        uiEvents.value = PageUiEvent.Refresh
    }

    /**
     * Because viewState starts with a value, observers of viewStateLiveData get a presentation at
     * once; the other mapped streams emit only after their source is first set.
     */
    val viewStateLiveData: LiveData<ErrorPresentation> = viewState.map { it.toErrorPresentation() }
    val loadingStateLiveData: LiveData<PageState> = loadingState.map { it.toPageState() }
    val screenStateLiveData: LiveData<ScreenState> = screenState.map { it.toScreenState() }
    val componentLive: LiveData<PageLoadRequest> = componentEvents
    val selectionLive: LiveData<Pair<PageLoadRequest, Boolean>> = pageSelection
    val pageDataLive: LiveData<Page> = pageData
    val restoredPageLive: LiveData<Page> = restoredPage
    val refreshLive: LiveData<Unit> = refreshEvents
    val loadingLive: LiveData<Boolean> = loading

    /**
     * Only Error events change state, and screen and loading states are left as they are. An Error
     * with a null error stores null in viewState.
     */
    fun handlePageEvent(lunaPageEvent: LunaPageEvent) {
        when (lunaPageEvent) {
            is LunaPageEvent.Error -> {
                viewState.value = lunaPageEvent.error?.let { ErrorState.PageEvent(it) }
            }
            else -> {
                //do nothing
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops in-flight page loads, and the auth-state subscription held separately in
        // stateSubscription.
        disposables.clear()
        stateSubscription.dispose()
    }

    /**
     * These callbacks run only while this view model is added as an observer to a lifecycle;
     * onStart is the only one that adds behaviour.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        // Suppresses screen-view tracking in loadPage until a page is rendered.
        isActive = true
    }

    override fun onResume(owner: LifecycleOwner) =
        super<DefaultLifecycleObserver>.onResume(owner)

    override fun onPause(owner: LifecycleOwner) =
        super<DefaultLifecycleObserver>.onPause(owner)

    override fun onStop(owner: LifecycleOwner) =
        super<DefaultLifecycleObserver>.onStop(owner)

    override fun onDestroy(owner: LifecycleOwner) =
        super<DefaultLifecycleObserver>.onDestroy(owner)

}
