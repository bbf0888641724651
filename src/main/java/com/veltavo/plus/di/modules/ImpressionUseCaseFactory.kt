/*
 * Creates the ImpressionEventTracker as an ImpressionUseCaseImpl, wiring in the screen tracking
 * and analytics repositories, the Luna SDK and a PayloadValueMapper, all resolved from the Koin
 * scope it is invoked with.
 */
package com.veltavo.plus.di.modules

import com.veltavo.luna.LunaSdk
import com.veltavo.plus.analytics.domain.usecases.impressions.ImpressionEventTracker
import com.veltavo.plus.analytics.domain.usecases.impressions.ImpressionUseCaseImpl
import com.veltavo.plus.analytics.mappers.PayloadValueMapper
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import org.koin.core.scope.Scope

/**
 * Koin factory for ImpressionEventTracker
 */
internal object ImpressionUseCaseFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ImpressionEventTracker {
    override operator fun invoke(
        aggregate: Scope,
        aggregationParameters: org.koin.core.parameter.ParametersHolder,
    ): ImpressionEventTracker {
        // The PayloadValueMapper binding is what the implementation receives as its
        // screenNameUriGenerator, so changing that mapper's binding changes this argument too.
        return ImpressionUseCaseImpl(
            screenInfoRepository = aggregate.get(ScreenTrackingRepository::class, null, null),
            analyticsRepository = aggregate.get(AnalyticsRepository::class, null, null),
            lunaSDK = aggregate.get(LunaSdk::class, null, null),
            screenNameUriGenerator = aggregate.get(PayloadValueMapper::class, null, null),
        )
    }
}
