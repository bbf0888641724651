package com.veltavo.plus.presentation.activities

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.veltavo.plus.monetization.subscription.domain.usecases.SubscriptionJourneyUseCase
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Screen-less step of a purchase: opens the subscription journey or the price plan screen, as the
 * journey use case decides (routeToJourney), and closes itself.
 */
class SubscriptionJourneySelectorActivity : BaseActivity() {

    internal val subscriptionJourneyUseCase: SubscriptionJourneyUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { routeToJourney() }
    }
}
