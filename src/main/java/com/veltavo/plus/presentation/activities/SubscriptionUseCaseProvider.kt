/*
 * Works as a deferred factory for the use case. Because it is a Function0, no lookup happens until
 * invoke is called, and every call repeats the lookup with the same qualifier and parameter
 * supplier.
 */
package com.veltavo.plus.presentation.activities

import android.content.ComponentCallbacks
import com.veltavo.plus.monetization.subscription.domain.usecases.SubscriptionJourneyUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the subscription journey use case from the Koin scope of the given component.
@OptIn(KoinInternalApi::class)
private class SubscriptionUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<SubscriptionJourneyUseCase> {
    /**
     * The component's own scope is fetched on each call, so the result depends on whatever that
     * scope holds at the time.
     */
    override fun invoke(): SubscriptionJourneyUseCase = callbacks.getKoinScope()
        .get(
            SubscriptionJourneyUseCase::class,
            qualifier,
            parameters,
        )
}
