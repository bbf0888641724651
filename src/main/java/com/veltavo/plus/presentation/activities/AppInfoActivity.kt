/*
 * Shows the app version, build number, device and OS version from the items LiveData of
 * ItemsViewModel. It also reports screen-load timing, back presses and pending events through the
 * inherited analyticsViewModel. onCreate starts the screen-load measurement before inflating the
 * layout, and each AppInfoState that is emitted fills the four text views again.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.databinding.ActivityAppInfoBinding
import com.veltavo.plus.presentation.viewmodel.AppInfoState
import com.veltavo.plus.presentation.viewmodel.ItemsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppInfoActivity : BaseActivity() {
    private val appInfoViewModel: ItemsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startScreenLoad(AnalyticsScreen.APPINFO.getScreenName())
        val binding = ActivityAppInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appInfoViewModel.items.observe(this) { appInfoState ->
            updateScreen(binding, appInfoState)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        analyticsViewModel.triggerBackPressedClickEvent()
    }

    override fun onDestroy() {
        // Queued analytics are flushed before the base class runs its own teardown.
        analyticsViewModel.sendPendingEvents()
        super.onDestroy()
    }

    private fun updateScreen(binding: ActivityAppInfoBinding, item: AppInfoState) {
        // Content load time is read before the paint timestamp is set, so it covers the wait until
        // this state arrived; paint time is read only after all four fields are written.
        val screenStartTime = screenLoadTimer.getContentLoadTime()
        screenLoadTimer.setScreenPaintStartTimestamp()
        binding.appVersion.text = item.getAppVersion()
        binding.buildNumber.text = item.getBuildNumber()
        binding.device.text = item.getDevice()
        binding.osVersion.text = item.getOsVersion()
        val screenPaintTime = screenLoadTimer.getScreenPaintTime()
        analyticsViewModel.triggerBrowseEvent(screenStartTime, screenPaintTime)
    }
}
