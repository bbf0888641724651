/*
 * Shows a full-screen offline error whose only way forward is the retry button. On creation it
 * sends the no-network message and a single try-again action to DtcPageErrorViewModel, and logs
 * the error title through Timber. The retry button closes the screen and asks the view model to
 * retry, but only while it reports a connection.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.newCommons.DeviceUtils
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCtaType
import com.veltavo.plus.databinding.ActivityNoNetworkBinding
import com.veltavo.plus.presentation.viewmodel.DtcPageErrorViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class NoNetworkActivity : BaseActivity() {

    override val isMobileLayout: Boolean = false

    /**
     * Set in onCreate before any listener or helper reads it.
     */
    lateinit var binding: ActivityNoNetworkBinding

    private val viewModel by viewModel<DtcPageErrorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoNetworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.retryButton.setOnClickListener {
            // With no connection the tap does nothing and the screen stays open.
            if (viewModel.isConnected()) {
                finish()
                viewModel.retry()
            }
        }
        showErrorMessage(getString(R.string.error_no_network_message))
        requestFocusIfTablet()
    }

    // Back only moves the app to the background on mobile; otherwise it is ignored.
    override fun onBackPressed() {
        if (FeatureFlags.mobileFormFactor) {
            moveTaskToBack(true)
        }
    }

    private fun showErrorMessage(message: String) {
        // A one-item list: the try-again action, its type as the enum's string, and the localized
        // button label.
        val errorCta = listOf(
            ErrorPayload.ErrorCTA(
                ErrorCtaType.TRY_AGAIN.toString(),
                getString(R.string.button_try_again)
            )
        )
        viewModel.sendErrorActions(message, errorCta)
        Timber.log(6, getString(R.string.error_no_network_title))
    }

    private fun requestFocusIfTablet() {
        // On tablets the retry button receives focus right away, without needing a touch.
        if (DeviceUtils.isTablet(this)) {
            binding.retryButton.requestFocus()
        }
    }
}
