package com.veltavo.plus.presentation.activities

import android.content.Intent

// Opens the subscription journey when the use case allows it, otherwise the price plan screen, then closes this screen.
internal suspend fun SubscriptionJourneySelectorActivity.routeToJourney() {
    val subscriptionJourneyUseCase = this@routeToJourney.subscriptionJourneyUseCase
    val isEnabled = subscriptionJourneyUseCase.isEnabled()
    val context = this@routeToJourney
    val intent =
        if (isEnabled) Intent(context, SubscriptionJourneyActivity::class.java) else Intent(
            context,
            PricePlanActivity::class.java,
        )
    // The target is chosen once per call; finishing right after launch keeps this selector off the
    // back stack.
    startActivity(intent)
    finish()
}
