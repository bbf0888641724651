/*
 * Creates the ClickUseCase as a ClickEventTracker2, resolving its five collaborators from the Koin
 * scope: the Luna SDK, the analytics and screen tracking repositories, and a ClickEventTracker and
 * ClickEventReporter that are separate bindings of their own.
 */
package com.veltavo.plus.di.modules

import com.veltavo.luna.LunaSdk
import com.veltavo.plus.analytics.domain.usecases.click.ClickEventReporter
import com.veltavo.plus.analytics.domain.usecases.click.ClickEventTracker
import com.veltavo.plus.analytics.domain.usecases.click.ClickEventTracker2
import com.veltavo.plus.analytics.domain.usecases.click.ClickUseCase
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import org.koin.core.scope.Scope

/**
 * Koin factory for ClickUseCase
 */
internal object ClickUseCaseFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ClickUseCase {
    override operator fun invoke(
        aggregate: Scope,
        aggregationParameters: org.koin.core.parameter.ParametersHolder,
    ): ClickUseCase {
        // Callers that ask for ClickUseCase receive a ClickEventTracker2, and the
        // ClickEventTracker it is given must also be registered in the scope, or this lookup
        // fails.
        return ClickEventTracker2(
            lunaSDK = aggregate.get(LunaSdk::class, null, null),
            analyticsRepository = aggregate.get(AnalyticsRepository::class, null, null),
            screenInfoRepository = aggregate.get(ScreenTrackingRepository::class, null, null),
            clickEventHandler = aggregate.get(ClickEventTracker::class, null, null),
            clickPayloadProvider = aggregate.get(ClickEventReporter::class, null, null),
        )
    }
}
