/*
 * Builds an AdTechManagerImpl for Koin from a state processor, a state store, a dispatcher
 * provider and two publishers. Each of these dependencies is pulled from the same scope. Every
 * scope.get() resolves by the constructor parameter's type, so Koin throws when an AdTechManager
 * is requested if any of those types has no definition. Parameters passed by the caller are
 * ignored.
 */
package com.veltavo.plus.di

import com.veltavo.plus.adtech.AdTechManager
import com.veltavo.plus.adtech.AdTechManagerImpl
import com.veltavo.plus.adtech.publishers.UserAdPublisher
import com.veltavo.plus.adtech.publishers.VideoAdPublisher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdTechManagerFactory : (Scope, ParametersHolder) -> AdTechManager {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AdTechManager {
        return AdTechManagerImpl(
            adTechStateProcessor = scope.get(),
            adTechPublishers = listOf(
                VideoAdPublisher(
                    lunaSdk = scope.get(),
                    advertisingModelSource = scope.get(),
                    analyticsService = scope.get(),
                    dispatcherProvider = scope.get()
                ),
                UserAdPublisher(
                    userUseCase = scope.get(),
                    ageRestrictionUseCase = scope.get(),
                    emailSource = scope.get(),
                    profileIdFlowUseCase = scope.get(),
                    dispatcherProvider = scope.get(),
                )
            ),
            dispatcherProvider = scope.get(),
            stateStore = scope.get(),
        )
    }
}
