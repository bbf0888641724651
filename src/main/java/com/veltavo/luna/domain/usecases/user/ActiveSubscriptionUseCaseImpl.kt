/*
 * Answers whether the user has a subscription that counts as active by fetching the subscription
 * list, checking payment states and saving the answer. The fetched list is mapped to a boolean. An
 * Unauthorized error is then turned into false. A success hook writes the boolean to persistent
 * storage, so the false given to an unauthorized user is stored as well.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.core.models.domain.Subscription
import com.veltavo.luna.data.login.UserPersistentDataSource
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionListUseCase
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusState
import io.reactivex.Single

class ActiveSubscriptionUseCaseImpl(
    private val userPersistentDataSource: UserPersistentDataSource,
    private val getUserSubscriptionsUseCase: SubscriptionListUseCase
) : UserFlagUseCase {

    /**
     * Canceled counts the same as Active here, so one canceled subscription is enough for true; an
     * empty list gives false.
     */
    private fun hasActiveSubscription(subscriptions: List<Subscription>): Boolean {
        return subscriptions.any {
            it.paymentStatus() == PaymentStatusState.ActiveState ||
                    it.paymentStatus() == PaymentStatusState.CanceledState
        }

    }

    private fun handleSubscriptionError(error: Throwable): Single<Boolean> {
        return if (error is ApiErrors.Unauthorized) {
            Single.just(false)
        } else {
            // Any other error reaches the caller, and doOnSuccess is skipped, so nothing is saved.
            Single.error(error)
        }
    }

    private fun saveHasActiveSubscription(hasActiveSubscription: Boolean) {
        userPersistentDataSource.setHasActiveSubscription(hasActiveSubscription)
    }

    override fun isUserFlagSet(): Single<Boolean> {
        return getUserSubscriptionsUseCase.getSubscriptions()
            .map {
                hasActiveSubscription(it)
            }
            .onErrorResumeNext { error: Throwable -> handleSubscriptionError(error) }
            .doOnSuccess {
                saveHasActiveSubscription(it)
            }
    }
}
