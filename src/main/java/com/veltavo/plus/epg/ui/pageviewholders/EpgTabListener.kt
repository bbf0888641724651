/*
 * Handles tab selection on the EPG timeline. It sends the selected tab's position to
 * EpgTimelineViewModel, together with callbacks that switch the header between the time needle, a
 * progress bar, or neither. Each selection also sets channel visibility to false. Each callback
 * sets both views, so at most one of them is visible at a time.
 */
package com.veltavo.plus.epg.ui.pageviewholders

import android.view.View
import com.veltavo.plus.epg.databinding.EpgMainBinding
import com.veltavo.plus.epg.presentation.viewmodels.ChannelVisibleViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgTimelineViewModel
import com.google.android.material.tabs.TabLayout

internal class EpgTabListener(
    private val viewModel: EpgTimelineViewModel,
    private val channelVisibleViewModel: ChannelVisibleViewModel,
    private val binding: EpgMainBinding
) : TabLayout.OnTabSelectedListener {

    /**
     * Function references are passed by position, so their order must match the parameter order of
     * EpgTimelineViewModel.Callbacks.
     */
    private val tabCallbacks = EpgTimelineViewModel.Callbacks(
        ::showTimeNeedle,
        ::hideTimeNeedle,
        ::showProgress
    )

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            viewModel.selectTab(it.position, tabCallbacks)
        }
        // This runs even when the selected tab is null.
        channelVisibleViewModel.setVisible(false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Do nothing
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Do nothing
    }

    private fun showTimeNeedle() {
        binding.timeNeedle.visibility = View.VISIBLE
        binding.timeProgressBar.visibility = View.GONE
    }

    private fun hideTimeNeedle() {
        binding.timeNeedle.visibility = View.GONE
        binding.timeProgressBar.visibility = View.GONE
    }

    private fun showProgress() {
        binding.timeNeedle.visibility = View.GONE
        binding.timeProgressBar.visibility = View.VISIBLE
    }
}
