/*
 * Shows a page loaded by the base loader inside an inflated layout that wraps the content frame in
 * a swipe-refresh container. It also shows a progress spinner only while the page view model
 * reports loading in progress.
 */
package com.veltavo.plus.epg.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.luna.templateengine.PageState
import com.veltavo.plus.epg.databinding.EpgRefreshBinding

class EpgDayPageLoaderFragment : LunaPageLoaderBaseFragment() {

    /**
     * Assigned in onCreateView, so pageContainer, getRefreshContainer and the spinner update fail
     * if used before the view is inflated.
     */
    private lateinit var binding: EpgRefreshBinding

    override val pageContainer: ViewGroup
        get() = binding.contentFrame

    fun getRefreshContainer(): ViewGroup {
        return binding.swipeRefresh
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = EpgRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the observer stops once the view is destroyed and never
        // writes to a stale binding.
        pageViewModel.loadingStateLiveData.observe(viewLifecycleOwner) { pageState ->
            setSpinnerVisibility(pageState)
        }
    }

    private fun setSpinnerVisibility(pageState: PageState) {
        // Every state other than InProgress hides the spinner, including any other Loading
        // subtype.
        binding.progressSpinner.visibility = when (pageState) {
            is PageState.Loading.InProgress -> View.VISIBLE
            else -> View.GONE
        }
    }
}
