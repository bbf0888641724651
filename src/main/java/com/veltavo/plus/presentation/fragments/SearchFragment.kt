/*
 * Hosts a search screen that embeds a page-loader child fragment and switches its spinner,
 * no-results, network-error and results views from events sent by a view model. Once the view
 * exists, each edit of the text field becomes the view model's query, and page-state events decide
 * which views are shown. When the view model emits a default page request, the child fragment is
 * committed with search arguments. Only after that commit are the child's load state and
 * components passed back into the view model, at most once per view. A keyboard flag is carried
 * across pause, save, restore and resume.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.commitNow
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.presentation.PageLoaderArguments
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.compositions.sections.ui.ErrorSection
import com.veltavo.plus.compositions.sections.ui.ErrorSectionModel
import com.veltavo.plus.databinding.FragmentSearchBinding
import com.veltavo.plus.extensions.applyStatusBarTopMargin
import com.veltavo.plus.extensions.getDimensionPixelSizeFromContext
import com.veltavo.plus.extensions.setVisibilityAll
import com.veltavo.plus.extensions.setupTouchListenerToHideKeyboard
import com.veltavo.plus.presentation.fragments.utils.KeyboardUtils
import com.veltavo.plus.presentation.models.SearchEvent
import com.veltavo.plus.presentation.viewmodel.SearchViewModel
import com.veltavo.plus.ui.components.views.fragments.SearchPageLoaderFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment that represents the Search Screen and acts as a container for the SearchPageLoaderFragment
 */
@Suppress("TooManyFunctions")
class SearchFragment : TrackedFragment() {
    // UI properties
    private var binding: FragmentSearchBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView, since
     * binding is null then.
     */
    private val getBinding get() = checkNotNull(binding)

    // View model properties
    override val viewModel: SearchViewModel by viewModel()
    /**
     * One child instance lives as long as this fragment and is reused across view recreations;
     * showPageLoader swaps in fresh arguments each time.
     */
    private val pageLoaderFragment = SearchPageLoaderFragment()

    // Whether the search state observers are already attached for the current view
    private var isSearchStateObserved = false

    // Used to control the keyboard state across multiple lifecycle events
    @VisibleForTesting
    var shouldShowKeyboard: Boolean = false

    private val clearButton: View
        get() = getBinding.searchBar.buttonClearSearch

    private val searchViews: List<View>
        get() = listOf(
            getBinding.noResultsTitle,
            getBinding.noResultsMessage
        )

    /**
     * Null until the child fragment has a view, so callers skip padding and scrolling in that
     * case.
     */
    private val pageRecycler: RecyclerView?
        get() = pageLoaderFragment.view?.findViewById(R.id.pageRecycler)

    private val searchField: EditText
        get() = getBinding.searchBar.searchTextView

    companion object {
        private const val SHOW_KEYBOARD_KEY = "SHOW_KEYBOARD"
    }

    /**
     * Observers are attached after the input listeners; clearing focus keeps the field from
     * starting focused.
     */
    private fun initSearch() {
        viewModel.loadSearchPageLinks()
        setupSearchInput()
        observeViewModel()
        searchField.clearFocus()
    }

    // Observe the Luna search state after the page has loaded for the first time
    @VisibleForTesting
    fun observeSearchState() {
        // All three observers use viewLifecycleOwner, so they are dropped with the view, which is
        // why onDestroyView resets isSearchStateObserved.
        pageLoaderFragment
            .pageLoadStateLiveData()
            .observe(viewLifecycleOwner) {
                viewModel.handlePageLoadState(it)
            }

        pageLoaderFragment
            .componentsLiveData()
            .observe(viewLifecycleOwner) {
                viewModel.lunaComponents = it
            }

        viewModel
            .observeCurrentPage()
            .observe(viewLifecycleOwner) {
                // A null current page is ignored; any other page is reloaded with forceCleanLoad.
                if (it != null) {
                    pageLoaderFragment.loadPage(it, forceCleanLoad = true)
                }
            }
    }

    private fun observeViewModel() {
        viewModel.observePageState().observe(viewLifecycleOwner) {
            // Every event first hides the network error, so it stays visible only until the next
            // event; NavigateBack shows it again.
            getBinding.noNetworkError.setVisibility(View.GONE)
            when (it) {
                is SearchEvent.ShowResultsPage -> showResults(it.isLandingPage)

                is SearchEvent.ShowSearchLoading -> showSpinner()

                is SearchEvent.NavigateBack -> showError()

                is SearchEvent.ShowNoResults -> showNoResults(it.query)

                is SearchEvent.ClearSearch -> {
                    scrollToTop(true)
                    clearButton.setVisibility(View.GONE)
                }

                is SearchEvent.ShowSearchHistory -> {
                    scrollToTop(true)
                    clearButton.setVisibility(View.VISIBLE)
                }

                // A null event changes nothing beyond hiding the error above.
                null -> Unit
            }
        }

        viewModel.observeDefaultPage().observe(viewLifecycleOwner) {
            // A null default page is ignored; a request commits the child fragment.
            it?.let(::showPageLoader)
        }
    }

    private fun scrollToTop(shouldScroll: Boolean) {
        if (shouldScroll) {
            pageRecycler?.scrollToPosition(0)
        }
    }

    private fun setupSearchInput() {
        // Returning true consumes the editor action after hiding the keyboard.
        searchField.setOnEditorActionListener { v, _, _ ->
            KeyboardUtils.hideSoftInput(v, this)
            true
        }
        searchField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including the clear button's, so the view model always
                // holds the current text.
                viewModel.searchQuery = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        clearButton.setOnClickListener {
            // Empty text goes through afterTextChanged, so clearing reaches the view model by the
            // same path as typing.
            searchField.setText("")
        }
    }

    private fun showPageLoader(pageLoadRequest: PageLoadRequest) {
        pageLoaderFragment.arguments = PageLoaderArguments(
            pageLoadRequest,
            isSearch = true
        ).toBundle()

        // commitNow applies the replacement synchronously, and runOnCommit then bridges the
        // child's streams; the flag keeps repeated default-page emissions from stacking duplicate
        // observers.
        childFragmentManager.commitNow {
            replace(R.id.fragmentContainer, pageLoaderFragment)
            runOnCommit {
                if (!isSearchStateObserved) {
                    observeSearchState()
                    isSearchStateObserved = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets up the analytics browse event for the search screen before the layout is inflated.
        initBrowseEvent(AnalyticsScreen.SEARCH)
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        // The Compose error section's retry button calls refreshPage on the view model.
        binding?.noNetworkError?.setContent {
            AppTheme {
                ErrorSection(
                    ErrorSectionModel(
                        title = getString(R.string.error_no_network_title),
                        message = getString(R.string.error_no_network_message),
                        buttonLabel = getString(R.string.try_again),
                        onButtonClick = viewModel::refreshPage
                    )
                )
            }
        }
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Lets the next view re-attach observers when showPageLoader commits again.
        isSearchStateObserved = false
    }

    override fun onPause() {
        super.onPause()
        // Hiding the keyboard and clearing the flag here means onResume reopens it only if
        // onViewStateRestored set the flag again.
        KeyboardUtils.hideSoftInput(searchField, this)
        shouldShowKeyboard = false
    }

    override fun onResume() {
        super.onResume()
        // Toggles the keyboard only when the field has focus and a restored state asked for it.
        if (searchField.hasFocus() && shouldShowKeyboard) {
            KeyboardUtils.toggleSoftInput(searchField, this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val field = binding?.searchBar?.searchTextView
        // Saves the Boolean returned by hideSoftInput, or false when the view is already gone.
        outState.putBoolean(SHOW_KEYBOARD_KEY, field?.let { KeyboardUtils.hideSoftInput(it, this) } ?: false)
        shouldShowKeyboard = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearch()

        // The status-bar top margin is applied only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getBinding.searchBar.applyStatusBarTopMargin()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Defaults to false when there is no saved state or no stored key.
        shouldShowKeyboard = savedInstanceState?.getBoolean(SHOW_KEYBOARD_KEY, false) ?: false
    }

    private fun showSpinner() {
        searchViews.setVisibilityAll(false)
        getBinding.searchSpinner.setVisibility(View.VISIBLE)
        // INVISIBLE hides the results but keeps their layout space, unlike GONE.
        getBinding.fragmentContainer.setVisibility(View.INVISIBLE)
        // Top padding drops to 0 while loading; showResults sets it again.
        pageRecycler?.let { recycler ->
            recycler.setPadding(
                recycler.paddingLeft,
                /* top = */ 0,
                recycler.paddingRight,
                recycler.paddingBottom
            )
        }
    }

    private fun showError() {
        getBinding.noNetworkError.setVisibility(View.VISIBLE)
    }

    private fun showNoResults(query: String) {
        searchViews.setVisibilityAll(true)
        // The query is inserted into the formatted no-results string.
        getBinding.noResultsMessage.setText(getString(R.string.search_no_results_primary, query))
        getBinding.searchSpinner.setVisibility(View.GONE)
        getBinding.fragmentContainer.setVisibility(View.INVISIBLE)
    }

    private fun showResults(isLandingPage: Boolean) {
        searchViews.setVisibilityAll(false)
        getBinding.searchSpinner.setVisibility(View.GONE)
        getBinding.fragmentContainer.setVisibility(View.VISIBLE)

        // A landing page gets the page_recycler_top_padding dimension as top padding, while a
        // query result gets 0, so results sit directly under the search bar.
        val topPadding = if (isLandingPage) {
            requireContext().getDimensionPixelSizeFromContext(
                R.dimen.page_recycler_top_padding
            )
        } else {
            0
        }

        pageRecycler?.let { recycler ->
            recycler.setPadding(
                recycler.paddingLeft,
                topPadding,
                recycler.paddingRight,
                recycler.paddingBottom
            )
        }

        // Touching the results area hides the keyboard; the listener is set again each time
        // results show.
        pageLoaderFragment.view?.setupTouchListenerToHideKeyboard()

        // Only a landing page is scrolled back to the first item.
        scrollToTop(isLandingPage)
    }
}
