/*
 * Loads a tabbed page through the base page loader and turns its items into a list of taxonomy
 * tabs, published through LiveData. getPageLoaderProvider passes refreshLunaComponents as the
 * callback for loaded components; that callback builds the components and calls updatePageData.
 * updatePageData maps each kept item either to its collection's seasons or to a link fetched by
 * alias, collects the results on the main thread and publishes them once when the stream
 * completes. onPageLoaded stores the page and emits the logo state, and setCurrentPage delays tab
 * refresh events by 200 ms. The Rx subscriptions are held in fields and disposed in onCleared.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.PageItem
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderProvider
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.utils.isNotNullOrBlank
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.analytics.models.AnalyticsEvent
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarItem
import com.veltavo.plus.domain.apppreferences.AppPreferenceFlowWriter
import com.veltavo.plus.domain.usecases.ContentByAliasUseCase
import com.veltavo.plus.domain.usecases.FavoriteToggleObserverUseCase
import com.veltavo.plus.domain.usecases.FlagDisableUseCase
import com.veltavo.plus.domain.usecases.FlagStreamUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.cards.mappers.videocard.BrandingLogoMapper
import com.veltavo.plus.toolbars.presentation.viewmodel.ToolbarViewModel
import com.veltavo.plus.toolbars.presentation.viewmodel.models.ToolbarItem
import com.veltavo.plus.utils.Counter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

class MobileTabbedTaxonomiesPageViewModel(
    private val getLinkByAliasUseCase: ContentByAliasUseCase,
    getHeroPrimaryTouchedObservableUseCase: FlagStreamUseCase,
    private val markHeroPrimaryAsNotTouchedUseCase: FlagDisableUseCase,
    observeFavoriteToggleResponseUseCase: FavoriteToggleObserverUseCase,
    val idlingResourcesUtil: Counter,
    private val analyticsService: AnalyticsFacade,
    private val brandingLogoMapper: BrandingLogoMapper,
    private val isShowNotificationUseCase: AppPreferenceFlowWriter,
    private val dispatcherProvider: DispatcherProvider,
    private val homeToolbarViewModel: ToolbarViewModel
) : PageViewModel(), DefaultLifecycleObserver {

    private var isRefreshEnabled = false
    /**
     * Set true in onCreate and back to false in refreshLunaComponents; its value when
     * getPageLoaderProvider runs is passed to PageLoaderFactory.
     */
    private var isPageLoadPending: Boolean = false

    var currentPage: Int = 0
        private set
    var currentPageData: Page? = null
        private set

    private var taxonomyDisposable: Disposable? = null
    private val loadDelayDisposables = CompositeDisposable()
    private val observeFavoriteDisposable: Disposable
    private val heroTouchedDisposable: Disposable
    /**
     * Carries each requested tab index; setCurrentPage subscribes to it afresh, with a delay, on
     * every call.
     */
    private val loadDelayPublishSubject = PublishSubject.create<Int>()

    private val pages = MutableLiveData<List<TaxonomyPage>>()
    private val loadingState = MutableLiveData(false)
    /**
     * Emits the tab index to show, fed both by the delayed subject and directly by favorite-toggle
     * responses.
     */
    private val refreshCurrentPage = EventLiveData<Int>()
    private val _taxonomiesState: MutableStateFlow<TaxonomiesState> = MutableStateFlow(TaxonomiesState.Initial)

    init {
        // Created and never read.
        MutableLiveData(false)
    }

    fun getPages(): LiveData<List<TaxonomyPage>> = pages
    fun getLoadingStateObservable(): LiveData<Boolean> = loadingState
    fun getCurrentPageObservable(): LiveData<Int> = refreshCurrentPage

    val homeToolbarState: Flow<HomeToolbarItem> = homeToolbarViewModel.state
    val toolbarState: Flow<ToolbarItem> = homeToolbarViewModel.events

    init {
        homeToolbarViewModel.bind(viewModelScope)
        // Each favorite-toggle response re-emits the current tab index at once, skipping the 200
        // ms delay used by setCurrentPage.
        observeFavoriteDisposable = observeFavoriteToggleResponseUseCase
            .observeToggle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { publishCurrentPage() }

        // Hero flag values go straight into loadingState on the main thread.
        heroTouchedDisposable = getHeroPrimaryTouchedObservableUseCase
            .getFlagStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loadingState.value = it }
    }

    fun setCurrentPage(newCurrentPage: Int) {
        currentPage = newCurrentPage
        // Clearing disposes the previous delayed subscription, so an index still waiting out its
        // delay is dropped; setCurrentPage(1) followed by setCurrentPage(2) 50 ms later emits only
        // 2.
        loadDelayDisposables.clear()
        loadDelayDisposables += loadDelayPublishSubject.delay(PAGE_REFRESH_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(refreshCurrentPage::setValue)
        // Emitted only after subscribing, because a PublishSubject does not replay, so an earlier
        // onNext would be lost.
        loadDelayPublishSubject.onNext(newCurrentPage)
    }

    override fun refreshEnabled(): Boolean = isRefreshEnabled

    override fun onCreate(owner: LifecycleOwner) {
        super<PageViewModel>.onCreate(owner)
        isPageLoadPending = true
    }

    override fun onPageLoaded(pageLoadRequest: PageLoadRequest, page: Page?, isRefresh: Boolean) {
        if (page != null) {
            currentPageData = page
            // The primary and secondary logo urls, either of which may be null, are mapped to one
            // string and emitted as ValueSet on the main dispatcher.
            val renderedSrc = brandingLogoMapper.map(page.primaryLogo?.url to page.secondaryLogo?.url)
            viewModelScope.launch(dispatcherProvider.main) {
                _taxonomiesState.emit(TaxonomiesState.ValueSet(renderedSrc))
            }
        }
        super.onPageLoaded(pageLoadRequest, page, isRefresh)
    }

    override fun onCleared() {
        super.onCleared()
        heroTouchedDisposable.dispose()
        loadDelayDisposables.dispose()
        observeFavoriteDisposable.dispose()
        // Null when updatePageData has never run.
        taxonomyDisposable?.dispose()
    }

    override fun getPageLoaderProvider(): PageLoaderProvider {
        // requestTransformer and disposables come from PageViewModel; refreshLunaComponents
        // receives each loaded component list.
        val pageLoaderParams = PageLoaderParams<List<LunaComponent>>(
            ::requestTransformer,
            ::refreshLunaComponents,
            disposables
        )
        return PageLoaderFactory(pageLoaderParams, isPageLoadPending)
    }

    private fun refreshLunaComponents(components: List<LunaComponent>) {
        isPageLoadPending = false
        // Components are rebuilt for pageKey before the tab list is recomputed from the stored
        // page.
        setComponents(templateEngine.componentBuilder.buildComponents(pageKey, components, true))

        updatePageData()
    }

    /*
    * Update page items from the given page data, which defaults to the current page data.
    */
    private fun updatePageData(newCurrentPageData: Page? = currentPageData) {
        setItems(listOf())

        // Keep items that link to an alias or carry a collection.
        val pageItems = newCurrentPageData?.items
            ?.filter { !it.link?.alias.isNullOrEmpty() || it.collection != null }
            ?: emptyList()

        val updatedPages = ArrayList<TaxonomyPage>()

        // Disposing the earlier chain stops a slower previous run from publishing its stale list
        // after this one starts.
        taxonomyDisposable?.dispose()
        // concatMap keeps the page's item order even though alias lookups finish at different
        // times; a collection with two seasons followed by an alias link yields two season tabs,
        // then one link tab.
        taxonomyDisposable = Observable.fromIterable(pageItems)
            .concatMap { item -> mapItemToPages(item) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Timber::e)
            .doOnComplete { publishPagesIfChanged(updatedPages) }
            .subscribe {
                // Runs on the main thread, so updatedPages is only touched there.
                updatedPages.addAll(it)
            }
    }

    private fun publishPagesIfChanged(newPages: ArrayList<TaxonomyPage>) {
        // List equality compares elements in order, so an equal list is not posted again.
        if (pages.value != newPages) {
            pages.value = newPages
        }
    }

    private fun publishCurrentPage() {
        refreshCurrentPage.setValue(currentPage)
    }

    private fun mapItemToPages(item: CollectionItem): ObservableSource<List<TaxonomyPage>> {
        // A collection takes precedence over a link alias when an item has both.
        val pages: ObservableSource<List<TaxonomyPage>> = if (item.collection != null) {
            buildPagesFromComponents(item.collection?.items ?: emptyList())
        } else {
            // The filter in updatePageData guarantees a non-empty alias for items without a
            // collection.
            getPagesForAlias(item.link?.alias ?: "")
        }
        return pages
    }

    private fun getPagesForAlias(alias: String) =
        getLinkByAliasUseCase.getContentByAlias(alias)
            .map { link -> mapLinkToPages(link).orEmpty() }
            .onErrorReturn { emptyPagesOnError(it) }
            .toObservable()

    private fun emptyPagesOnError(it: Throwable) = listOf<TaxonomyPage>()

    private fun mapLinkToPages(link: Link): List<TaxonomyPage>? =
        mapLinkToPage(link)?.run { listOf(TaxonomyPage(name, alias, id)) }

    private fun buildPagesFromComponents(
        components: List<CollectionItem>
    ): Observable<List<TaxonomyPage>> {
        // Seasons with a blank alias are skipped; the result is wrapped in Observable.just so
        // collection items fit the same concatMap as alias lookups.
        return components
            .mapNotNull { it.season }
            .filterNot { it.alias.isBlank() }
            .map { seasonModel: SeasonModel ->
                TaxonomyPage(seasonModel.name, seasonModel.alias, seasonModel.id)
            }
            .toList()
            .let { Observable.just(it) }
    }

    private fun mapLinkToPage(link: Link?): SeasonModel? {
        // Only the first route counts, and only when it is a Route.Alias.
        val routeAlias = (link?.routes?.firstOrNull() as? Route.Alias)?.alias
        val title = link?.title ?: ""
        val url = link?.url ?: ""
        val alias = routeAlias ?: ""
        val contentAlias = link?.alias
        // Only a link with both a url and a route alias becomes a page.
        return if (link?.url.isNotNullOrBlank() && routeAlias.isNotNullOrBlank()) {
            SeasonModel(
                name = title,
                url = url,
                seasons = listOf(),
                alias = alias,
                contentAlias = contentAlias
            )
        } else {
            null
        }
    }

    /**
     * Reports the given platform name to analytics.
     */
    fun trackPlatform(platformName: String) {
        // Recorded on the io dispatcher, off the main thread.
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsService.recordStartTime(AnalyticsEvent.Platform(platformName))
        }
    }

    fun markHeroNotTouched() {
        markHeroPrimaryAsNotTouchedUseCase.disable()
    }

    fun resumeToolbar() {
       homeToolbarViewModel.onResume()
    }

    private companion object {
        /**
         * Delay between setCurrentPage and the refreshCurrentPage emission.
         */
        const val PAGE_REFRESH_DELAY_MILLIS = 200L
    }
}
