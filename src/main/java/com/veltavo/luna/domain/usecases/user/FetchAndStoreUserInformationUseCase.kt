/*
 * Loads the user from the repository and stores it in the user cache, then runs the subscription
 * status check and the partner attribute fetch, keeping only whether each completes. Each step
 * starts only after the previous one completes, so a failure in any step stops the rest. That
 * failure is logged before it reaches the caller.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.datasources.UserCacheDataSource
import com.veltavo.luna.data.login.UserPersistentDataSource
import com.veltavo.luna.data.repository.mappers.SUserToUserMapper
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionStatusUseCase
import com.veltavo.plus.user.me.domain.models.domain.User
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import timber.log.Timber

class FetchAndStoreUserInformationUseCase(
    private val sonicRepository: SonicRepository,
    userPersistentDataSource: UserPersistentDataSource,
    private val checkUserEntitlementsUseCase: SubscriptionStatusUseCase,
    private val getPartnerAttributesUseCase: GetPartnerAttributesUseCase,
    private val userCacheDataSource: UserCacheDataSource,
    sUserToUserMapper: SUserToUserMapper
) {

    fun fetchUser(): Completable {
        return sonicRepository.getUser().flatMapCompletable { sUser ->
            createStoreUserCompletable(
                sUser
            )
        }
    }

    private fun createStoreUserCompletable(sUser: User): CompletableSource {
        // fromAction delays the cache write until the Completable is subscribed, so the store runs
        // inside the chain only after getUser emits a user.
        return Completable.fromAction {
            storeUser(
                sUser
            )
        }
    }

    private fun storeUser(sUser: User) {
        userCacheDataSource.store(sUser)
    }

    fun fetchAndStoreUserInformation(): Completable {
        return fetchUser()
            .andThen(checkUserEntitlementsUseCase.observeHasSubscription().toCompletable())
            .andThen(getPartnerAttributesUseCase.fetchPartnerAttributes().toCompletable())
            .doOnError { logError(it) }
    }

    private fun logError(e: Throwable) {
        Timber.e(e)
    }

    /**
     * Drops the Single's value and keeps only its success or error, so the result can be chained
     * with andThen; a failing Single still fails the whole chain.
     */
    fun <T> Single<T>.toCompletable(): Completable {
        return this.toObservable().ignoreElements()
    }
}
