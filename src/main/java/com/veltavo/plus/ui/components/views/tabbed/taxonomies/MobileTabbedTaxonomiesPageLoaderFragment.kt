/*
 * Hosts a rendered page inside a swipe-to-refresh container and drives its spinner, content
 * visibility and error overlay from the view model's loading, loaded and error LiveData.
 * Pull-to-refresh reloads with refreshFromServer set, while reloadPage and the error view's retry
 * reload with default arguments. A global layout listener waits for the page recycler to appear,
 * then emits once on refreshEvents, copies the page tag onto the recycler as its view tag and
 * unregisters itself. The binding exists only between onCreateView and onDestroyView, and
 * requireBinding throws outside that window.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.presentation.ErrorPresentation
import com.veltavo.luna.features.ContentFeature
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.luna.templateengine.PageState
import com.veltavo.plus.databinding.MobileTabbedTaxonomiesPageHolderBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MobileTabbedTaxonomiesPageLoaderFragment : LunaPageLoaderBaseFragment() {
    private var binding: MobileTabbedTaxonomiesPageHolderBinding? = null

    private val requireBinding: MobileTabbedTaxonomiesPageHolderBinding
        get() = binding!!

    override val pageContainer: ViewGroup
        get() = requireBinding.swipeRefresh

    private var videoContainer: VideoContainerView? = null
    private var timer: CountDownTimer? = null
    private var tag: String? = null
    private val featureModel: ContentFeature by inject()
    /**
     * With no replay or buffer, an emission made while nothing collects is dropped, and with
     * collectors it suspends until they take it.
     */
    private val refreshFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val refreshEvents: SharedFlow<Unit>
        get() = refreshFlow

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MobileTabbedTaxonomiesPageHolderBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the observers; it stays until onLayoutReady finds the recycler or the
        // view is destroyed.
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        observeViewModel()
        setupSwipeRefresh()
    }

    override fun onDestroyView() {
        // Done before clearing the binding while view is still non-null, so the listener cannot
        // fire on a destroyed view.
        removeLayoutListener()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        timer?.cancel()
        super.onPause()
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutReady() }

    private fun applyLoadingState(pageState: PageState) {
        // Pull-to-refresh is blocked only while the full spinner shows; every other state
        // re-enables it.
        requireBinding.swipeRefresh.isEnabled = pageState != PageState.Loading.Spinner
        requireBinding.progressSpinner.isVisible = pageState is PageState.Loading.Spinner
        timer?.cancel()
    }

    private fun onContentVisibilityChanged(isLoaded: Boolean) {
        requireBinding.pageContent.isVisible = isLoaded
    }

    private fun onErrorStateChanged(errorPresentation: ErrorPresentation) {
        // NoError just hides the overlay; any other presentation detaches the video container and
        // rebuilds the overlay.
        when (errorPresentation) {
            is ErrorPresentation.NoError -> {
                requireBinding.errorOverlayContainer.isGone = true
            }
            else -> {
                videoContainer?.detachFromLifecycle()
                showErrorOverlay(errorPresentation)
            }
        }
    }

    private fun onRefreshRequested(swipeRefresh: SwipeRefreshLayout) {
        // The swipe indicator is cleared at once, before the load is requested.
        swipeRefresh.isRefreshing = false
        viewModel.loadComponent(refreshFromServer = true)
    }

    fun reloadPage() {
        // Resets the page first, then loads with default arguments rather than forcing a server
        // refresh.
        resetPage()
        viewModel.loadComponent()
    }

    private fun removeLayoutListener() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    fun setPageTag(tag: String?) {
        this.tag = tag
    }

    private fun observeViewModel() {
        with(requireBinding) {
            // Stays disabled until the first loading state reaches applyLoadingState.
            swipeRefresh.isEnabled = false
        }

        with(viewModel) {
            loadingStateLiveData.observe(viewLifecycleOwner) { pageState -> applyLoadingState(pageState) }
            loadingLive.observe(viewLifecycleOwner) { isLoaded -> onContentVisibilityChanged(isLoaded) }
            viewStateLiveData.observe(viewLifecycleOwner) { state -> onErrorStateChanged(state) }
        }
    }

    private fun setupSwipeRefresh() {
        val swipeRefresh = requireBinding.swipeRefresh
        swipeRefresh.setColorSchemeResources(R.color.indeterminate_progress_bar_tint_color)
        swipeRefresh.setOnRefreshListener {
            onRefreshRequested(swipeRefresh)
        }
    }

    private fun showErrorOverlay(errorPresentation: ErrorPresentation) {
        // Retry from the error view reloads with default arguments.
        val errorListener: () -> Unit = { viewModel.loadComponent() }
        val view = featureModel.content.createErrorView(requireBinding.errorOverlayContainer, errorPresentation, errorListener)
        requireBinding.errorOverlayContainer.apply {
            // Clearing first means a second error replaces the earlier error view instead of
            // stacking on it.
            removeAllViews()
            addView(view)
            isVisible = true
        }
    }

    /**
     * Once the page recycler is present, signals a refresh, tags the recycler and stops listening for layouts.
     */
    private fun onLayoutReady() {
        // Global layout fires on every layout pass; until a view with id pageRecycler exists
        // nothing happens, and once it is found the listener is removed, so this body runs at most
        // once per view.
        view?.findViewById<RecyclerView>(R.id.pageRecycler)?.run {
            // Launched in the fragment's lifecycleScope because emit may suspend until collectors
            // receive it.
            lifecycleScope.launch { refreshFlow.emit(Unit) }
            // Sets the recycler's view tag to the string given through setPageTag, which is null
            // if it was never called.
            this.tag = this@MobileTabbedTaxonomiesPageLoaderFragment.tag
            removeLayoutListener()
        }
    }
}
