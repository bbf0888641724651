/*
 * Watches the outcome of a purchase and closes itself once a result arrives. On creation it first
 * builds a PurchaseStateObserver bound to this activity, the legacy view model and the mapper. It
 * then subscribes to four streams of PurchaseViewModel2. A subscription success or an item from
 * the error channel finishes the activity. A purchase success also starts downloads and sends an
 * analytics page event before finishing. An error message shows a snackbar without finishing.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import androidx.lifecycle.Observer
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.utils.showSnackbar
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.downloads.presentation.infrastructure.DownloadInitializer
import com.veltavo.plus.iap.legacy.data.PurchaseStateObserver
import com.veltavo.plus.iap.legacy.data.mappers.PurchaseMapper
import com.veltavo.plus.iap.legacy.presentation.viewmodels.LegacyPurchaseViewModel
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseStateWatcherActivity : BaseActivity() {

    private val purchaseViewModel: PurchaseViewModel2 by viewModel()
    private val legacyViewModel: LegacyPurchaseViewModel by viewModel()
    private val purchaseMapper: PurchaseMapper by inject()
    private val downloadManager: DownloadInitializer by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initiateObservers()
        observeState()
    }

    private fun initiateObservers() {
        // Constructed for its side effects; the instance is not kept.
        PurchaseStateObserver(
            context = this,
            lifecycleOwner = this,
            legacyViewModel = legacyViewModel,
            purchaseMapper = purchaseMapper
        )
    }

    /**
     * The activity stays open after the snackbar; only the other three streams end it.
     */
    private fun showSubscriptionFailed(msg: String) {
        showSnackbar(
            context = this,
            message = getString(R.string.subscription_failed)
        )
    }

    /**
     * Downloads are initialized only when the application is non-null, and the page event goes out
     * with an empty URL before finish.
     */
    private fun onPurchaseComplete(unit: Unit) {
        application?.let {
            downloadManager.initialize(it)
        }
        purchaseViewModel.sendPageEvent(
            featureName = PayloadElementType.PURCHASE.value,
            screenName = AnalyticsScreen.HOME.value,
            pageUrl = ""
        )
        finish()
    }

    /**
     * Unlike the other exits, this one also closes the error channel before finishing.
     */
    private fun onCloseFlow(unit: Unit) {
        purchaseViewModel.purchaseErrorResponse.close()
        finish()
    }

    private fun finishOnClose(unit: Unit) {
        finish()
    }

    private fun observeState() {
        with(purchaseViewModel) {
            // Each of the four observers uses this activity as its lifecycle owner.
            subscriptionSuccessEventLiveData.observe(this@PurchaseStateWatcherActivity, Observer(::finishOnClose))
            successEventLiveData.observe(this@PurchaseStateWatcherActivity, Observer(::onPurchaseComplete))
            purchaseErrorResponse.asChannel().observe(this@PurchaseStateWatcherActivity, Observer(::onCloseFlow))
            errorMessage.observe(this@PurchaseStateWatcherActivity, Observer(::showSubscriptionFailed))
        }
    }

}
