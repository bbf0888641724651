package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.monetization.subscription.domain.usecases.SubscriptionJourneyUseCase

/**
 * Plans are managed in the app where the app offers its own plan choice: the config's
 * subscription journey switch (off until a config is loaded).
 */
class IsPlanManagementEnabledUseCaseImpl(
    private val subscriptionJourney: SubscriptionJourneyUseCase,
) : IsPlanManagementEnabledUseCase {
    override suspend fun execute(): Boolean = subscriptionJourney.isEnabled()
}
