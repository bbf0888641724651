package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.presentation.PageLoadState
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.domain.usecases.GetSearchTargetLinksUseCase
import com.veltavo.plus.domain.usecases.TabbedPageTypeEmitter
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.offlinesupport.domain.models.LaunchMode
import com.veltavo.plus.offlinesupport.main.usecases.GetLaunchModeUseCase
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import com.veltavo.plus.presentation.models.SearchEvent
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer
import com.veltavo.plus.utils.subscribeSingleDefault
import io.reactivex.rxkotlin.addTo
import java.net.URLEncoder
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

/**
 * ViewModel for managing search functionality and state.
 *
 * @property searchTargetLinkUseCase Use case for retrieving search-related target links.
 * @property updateTabbedComponentPageTypeUseCase Use case for updating the tabbed component's page type.
 * @property launchModeUseCase Use case for determining the current online/offline mode.
 * @property dispatchersProvider Provides coroutine dispatchers for background processing.
 * @property sessionTimerViewModel ViewModel for handling session timing.
 */
class SearchViewModel(
    private val searchTargetLinkUseCase: GetSearchTargetLinksUseCase,
    private val updateTabbedComponentPageTypeUseCase: TabbedPageTypeEmitter,
    private val analyticsService: AnalyticsFacade,
    private val launchModeUseCase: GetLaunchModeUseCase,
    private val dispatchersProvider: DispatcherProvider,
    private val sessionTimerViewModel: SessionTimerViewModel
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * Companion object containing the page request keys and component types.
     */
    companion object {
        /**
         * This key is written into the cached page requests to carry the query text.
         */
        private const val QUERY = "contentFilter[query]"
        /**
         * Components with this ID are checked for emptiness through their nested collections.
         */
        private const val TABBED_COMPONENT_TYPE = "tabbed-component"
    }

    /**
     * Cached instance of the default page shown on the landing search screen.
     */
    private var defaultPage: PageLoadRequest? = null

    /**
     * Cached instance of the search result page.
     */
    private var queryPage: PageLoadRequest? = null

    /**
     * The current search query.
     */
    var searchQuery: String by Delegates.observable("") { _, oldValue, newValue ->
        handleSearchQueryChange(oldValue, newValue)
    }

    /**
     * List of Luna components for the current search results.
     */
    var lunaComponents: List<LunaComponent> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Analytics are sent only when the component list actually changes, so assigning an
            // equal list does not report the search again.
            trackSearchAnalytics()
        }
    }

    /**
     * Emits the landing page request once the search links are loaded.
     */
    private val defaultPageData: EventLiveData<PageLoadRequest?> = EventLiveData()

    /**
     * LiveData holding the page request for the current search query.
     */
    private val currentPageData: MutableLiveData<PageLoadRequest?> = MutableLiveData()

    /**
     * Represents the current state of the search functionality.
     */
    private val pageStateData: MutableLiveData<SearchEvent?> = MutableLiveData()

    init {
        PageLoadState.Error(0, 0)
    }

    /**
     * Checks the launch mode in the background and posts the matching page state.
     */
    private fun checkOfflineSupport() {
        // Runs on the background dispatcher, so the result is handed over with postValue instead
        // of setValue.
        viewModelScope.launch(dispatchersProvider.default()) {
            if (launchModeUseCase.execute() == LaunchMode.Offline) {
                pageStateData.postValue(SearchEvent.NavigateBack)
            } else {
                pageStateData.postValue(SearchEvent.ShowResultsPage(false))
            }
        }
    }

    private fun showLoadingState() {
        // setValue must be called on the main thread, so handlePageLoadState is expected to be
        // called from there.
        pageStateData.setValue(SearchEvent.ShowSearchLoading)
    }

    private fun updateSearchState() {
        pageStateData.setValue(
            if (isComponentsEmpty()) {
                // Shows no results when every component is empty. This includes the case where the
                // component list itself is empty.
                SearchEvent.ShowNoResults(searchQuery)
            } else {
                // Passes true when the query is blank, which marks that the landing content is
                // being shown rather than query results.
                SearchEvent.ShowResultsPage(searchQuery.isBlank())
            }
        )
    }

    /**
     * Tracks the search analytics based on the current query and components.
     */
    private fun trackSearchAnalytics() {
        // Runs only once there is a query and at least two components, because the search
        // component is read from index 1 rather than index 0.
        if (searchQuery.length>=1 && lunaComponents.size>1) {
            analyticsService.setPageTitle(searchQuery)
            val searchComponent = lunaComponents[1]
            analyticsService.processSearchEvents(
                searchQuery,
                searchComponent.componentItems,
                searchComponent.pagination.currentPage-1,
            )
        }
    }

    /**
     * Each load state maps to one page event. An Error leaves the current state unchanged.
     */
    fun handlePageLoadState(pageLoadState: PageLoadState) {
        when(pageLoadState) {
            is PageLoadState.Complete -> {
                updateSearchState()
            }
            is PageLoadState.Error -> {
            }
            is PageLoadState.Loading -> {
                showLoadingState()
            }
            is PageLoadState.Success -> {
                // On Success, offline mode navigates back. Otherwise the results page is shown
                // with the landing flag set to false.
                checkOfflineSupport()
            }
        }
    }


    /**
     * Refreshes the current page based on the search query.
     */
    fun refreshPage() {
        updateCurrentPage()
    }

    /**
     * Handles changes in the
     * search query and updates the page state accordingly.
     */
    private fun handleSearchQueryChange(oldQuery: String, newQuery: String) {
        // Every assignment to searchQuery counts as user activity for the session timer, including
        // one that repeats the current value.
        sessionTimerViewModel.startDurationTracking()
        updateTabbedComponentPageTypeUseCase.setPageType(
            TabbedPageTabsContainer.Event.Search(newQuery)
        )
        updatePageStateForQuery(newQuery)
        // The page state and tab type above are updated on every assignment, even when the value
        // is unchanged. Only a real change of query reloads the page.
        if (oldQuery != newQuery) {
            updateCurrentPage()
        }
    }

    /**
     * Updates the current page based on the current search query.
     */
    private fun updateCurrentPage() {
        currentPageData.setValue(
            when {
                searchQuery.length>=1 -> {
                    // Both branches set the cached request with only its query parameter changed. If
                    // the links have not loaded yet, null is set.
                    queryPage?.withQuery(searchQuery)
                }
                else -> {
                    // Clears the query parameter so the landing request does not carry a query left
                    // over from an earlier search.
                    defaultPage?.withQuery("")
                }
            }
        )
    }

    /**
     * Loads the search page links using the search target links use case.
     */
    fun loadSearchPageLinks() {
        // The landing and results requests are cached before the landing request is emitted, so
        // later query changes can reuse them.
        searchTargetLinkUseCase.getSearchTargetLinks()
            .subscribeSingleDefault(
                onSuccess = { searchPageLink ->
                    defaultPage = PageLoadRequest(
                        url = searchPageLink.searchLanding
                    )
                    queryPage = PageLoadRequest(
                        url = searchPageLink.searchResults
                    )
                    defaultPageData.setValue(defaultPage)
                }
            ).addTo(disposables)
    }

    /**
     * Updates the page state based on the given query.
     * @param query The search query to evaluate.
     */
    private fun updatePageStateForQuery(query: String) {
        // Only an empty string clears the search. A query of spaces still shows search history.
        val newState = if (query.isEmpty()) {
            SearchEvent.ClearSearch
        } else {
            SearchEvent.ShowSearchHistory
        }

        pageStateData.setValue(newState)
    }

    /**
     * Checks if all search components and their items are empty.
     */
    private fun isComponentsEmpty(): Boolean {
        return lunaComponents.all { component ->
            when (component.componentId) {
                TABBED_COMPONENT_TYPE -> {
                    // A tabbed component counts as empty when it has no items or when every item's
                    // collection holds an empty item list. An item with a null collection keeps
                    // the component non-empty.
                    component.componentItems.isEmpty() ||
                            component.componentItems.all { items ->
                                items.collection?.items?.isEmpty() == true
                            }
                }

                else -> component.componentItems.isEmpty()
            }
        }
    }

    /** The request with its query parameter set to [query], the other parameters kept. */
    private fun PageLoadRequest.withQuery(query: String): PageLoadRequest =
        copy(url = path + "?" + (queryParameters() + (QUERY to query)).entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value?.toString().orEmpty(), "UTF-8")
        })

    /**
     * Returns the LiveData for the default page.
     */
    fun observeDefaultPage(): LiveData<PageLoadRequest?> = defaultPageData

    /**
     * Returns the LiveData for the current page.
     */
    fun observeCurrentPage(): LiveData<PageLoadRequest?> = currentPageData

    /**
     * Returns the LiveData for the page state.
     */
    fun observePageState(): LiveData<SearchEvent?> = pageStateData
}
