package com.veltavo.luna.domain.usecases.subscriptions

import com.veltavo.luna.domain.repository.AuthRepository
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/** Asks the backend's entitlements summary whether the signed-in user has an active subscription. */
class SubscriptionStatusUseCaseImpl(private val authRepository: AuthRepository) : SubscriptionStatusUseCase {
    override fun observeHasSubscription(): Single<Boolean> = authRepository.hasActiveSubscription()

    override suspend fun refreshSubscription(): Result<Unit> =
        runCatching { observeHasSubscription().await() }.map { }
}
