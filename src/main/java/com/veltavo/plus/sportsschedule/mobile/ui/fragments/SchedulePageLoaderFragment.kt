/*
 * Hosts one schedule page inside a swipe-refresh layout and reacts to the base loader's view
 * model. Four LiveData observers drive the empty-state group, the loading overlay, the content
 * container and an error container. Each new screen state cancels the previous coroutine that
 * reveals the empty state after a delay. A global-layout listener signals through layoutEvents
 * when the schedule rail first appears. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.veltavo.plus.sportsschedule.mobile.ui.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.presentation.ErrorPresentation
import com.veltavo.luna.core.models.presentation.ScreenState
import com.veltavo.luna.features.ContentFeature
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.luna.templateengine.PageState
import com.veltavo.plus.sportsschedule.mobile.ViewIds
import com.veltavo.plus.sportsschedule.mobile.databinding.SwipeRefreshBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

internal class SchedulePageLoaderFragment : LunaPageLoaderBaseFragment() {

    private val contentFeature: ContentFeature by inject()
    /**
     * Has no replay or buffer, so an emitted event reaches only collectors already subscribed at
     * that moment.
     */
    private val _layoutEvents = MutableSharedFlow<Unit>()
    val layoutEvents: SharedFlow<Unit>
        get() = _layoutEvents

    // Emits once the schedule rail has been laid out, then stops listening.
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Global layout fires on every layout pass; nothing is emitted until the rail exists, then
        // the listener removes itself, so the event fires at most once per registration.
        if (view?.findViewById<RecyclerView>(ViewIds.SCHEDULE_RAIL) != null) {
            lifecycleScope.launch {
                _layoutEvents.emit(Unit)
            }
            removeLayoutListener()
        }
    }

    private var _binding: SwipeRefreshBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding: SwipeRefreshBinding
        get() = _binding!!
    private var emptySubtitleResId: Int? = null
    private var emptyTitleResId: Int? = null

    private var refreshJob: Job? = null
    private var countDownTimer: CountDownTimer? = null

    fun getRefreshContainer(): ViewGroup = binding.refreshLayout

    override val pageContainer: ViewGroup
        get() = binding.contentContainer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return SwipeRefreshBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        // Unregisters before the binding is dropped, so no layout callback runs against a view
        // being torn down.
        removeLayoutListener()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        observeViewModel()
    }

    /**
     * Must run after the view exists because it uses viewLifecycleOwner, which also detaches these
     * observers when the view is destroyed.
     */
    fun observeViewModel() {
        binding.refreshLayout.isEnabled = false
        with(viewModel) {
            screenStateLiveData.observe(viewLifecycleOwner) { handleLoadState(it) }
            loadingStateLiveData.observe(viewLifecycleOwner) { handleTemplateState(it) }
            loadingLive.observe(viewLifecycleOwner) { handlePageContentVisibility(it) }
            viewStateLiveData.observe(viewLifecycleOwner) { handleErrorState(it) }
        }
    }

    private fun removeLayoutListener() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun handleLoadState(
        state: ScreenState,
    ) {
        binding.group.isVisible = false
        // Only the latest state decides, and a pending delayed reveal is dropped if another state
        // arrives within the delay.
        refreshJob?.cancel()
        // Example: Content with itemCount 0 and componentCount 2 shows the group after 1000 ms;
        // itemCount 0 with componentCount 0, or any non-Content state, keeps it hidden.
        val showEmptyState = state is ScreenState.Content && state.itemCount == 0 && state.componentCount > 0
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            if (showEmptyState) {
                delay(EMPTY_STATE_DELAY_IN_MILLIS)
                // Title and subtitle are replaced only when their resource ids are set; otherwise
                // the layout's own text stays.
                emptyTitleResId?.let { binding.titleView.text = resources.getString(it) }
                emptySubtitleResId?.let { binding.subtitleView.text = resources.getString(it) }
                binding.group.isVisible = showEmptyState
            } else {
                binding.group.isVisible = showEmptyState
            }
        }
    }

    private fun handleTemplateState(state: PageState) {
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.isRefreshing = false
        // The overlay covers the page only while the template is InProgress.
        binding.overlay.isVisible = state is PageState.Loading.InProgress
        countDownTimer?.cancel()
    }

    private fun handlePageContentVisibility(
        visible: Boolean,
    ) {
        binding.contentContainer.isVisible = visible
    }

    private fun handleErrorState(error: ErrorPresentation) {
        when (error) {
            is ErrorPresentation.None -> {
                binding.container.isVisible = false
            }
            else -> showErrorOverlay(error)
        }
    }

    private fun showErrorOverlay(error: ErrorPresentation) {
        // The retry action reloads the default component through the view model.
        val errorView = contentFeature.content.createErrorView(
            binding.container,
            error,
        ) { viewModel.loadComponentDefault() }
        with(binding.container) {
            // Clearing first keeps a single error view when errors arrive repeatedly.
            removeAllViews()
            addView(errorView)
            isVisible = true
        }
    }

    companion object {
        private const val EMPTY_STATE_DELAY_IN_MILLIS = 1000L
    }
}
