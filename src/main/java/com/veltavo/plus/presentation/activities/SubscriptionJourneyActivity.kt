/*
 * Shows the subscription journey as Compose content, themed by AppTheme and driven by the journey
 * view model's state flow, and finishes when that content calls onBack. Each time the activity
 * starts, it builds a new PurchaseStateObserver tied to this activity, the legacy view model and
 * the mapper.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.iap.legacy.data.PurchaseStateObserver
import com.veltavo.plus.iap.legacy.data.mappers.PurchaseMapper
import com.veltavo.plus.iap.legacy.presentation.viewmodels.LegacyPurchaseViewModel
import com.veltavo.plus.presentation.compositions.JourneyStateFlowContent
import com.veltavo.plus.subscription.journey.ui.JourneyBaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionJourneyActivity : JourneyBaseActivity() {
    private val legacyViewModel: LegacyPurchaseViewModel by viewModel()
    private val purchaseMapper: PurchaseMapper by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                JourneyStateFlowContent(
                    stateFlow = getJourneyViewModel().journeyState,
                    onBack = { finish() },
                    windowSize = windowSize
                )
            }
        }
    }
    /**
     * Because this runs in onStart, leaving and then returning to the app builds another observer.
     * PurchaseStateWatcherActivity, by contrast, builds its observer once in onCreate.
     */
    override fun onStart() {
        super.onStart()
        // Constructed for its side effects; the instance is not kept.
        PurchaseStateObserver(
            context = this,
            lifecycleOwner = this,
            legacyViewModel = legacyViewModel,
            purchaseMapper = purchaseMapper
        )
    }
}
