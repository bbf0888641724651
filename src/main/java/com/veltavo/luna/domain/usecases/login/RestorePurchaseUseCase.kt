/*
 * Restores a store purchase by reading restore info from the billing client, checking it with the
 * backend, and saving the token that comes back. The data flows from billing provider to
 * handleRestoreInfo to updateUserToken. Any error on that path ends in one mapped error.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.billing.models.RestoreInfo
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.features.purchase.IapBillingClientProvider
import com.veltavo.luna.mappers.LunaErrorMapper
import com.veltavo.sonicclient.model.SToken
import io.reactivex.Completable
import timber.log.Timber

class RestorePurchaseUseCase(
    private val iapBillingClientProvider: IapBillingClientProvider,
    private val sonicRepository: SonicRepository,
    private val updateUserTokenUseCase: UpdateUserTokenUseCase,
    private val lunaErrorMapper: LunaErrorMapper,
) {
    /**
     * Method to initiate restore user purchase.
     * Verifies the active purchase against the Backend and retrieves the User token.
     */
    fun restorePurchase(): Completable = iapBillingClientProvider.getRestoreInfo()
        .flatMapCompletable { restoreInfo -> handleRestoreInfo(restoreInfo) }
        .onErrorResumeNext { throwable -> mapRestoreError(throwable) }

    /**
     * Only the Google variant is handled. The throw on the Amazon variant happens inside the
     * flatMapCompletable mapper, so RxJava delivers it as a stream error rather than crashing the
     * caller.
     */
    private fun handleRestoreInfo(restoreInfo: RestoreInfo): Completable {
        return when (restoreInfo) {
            is RestoreInfo.Amazon -> throw UnsupportedOperationException("Amazon restore purchase is not supported")
            is RestoreInfo.Google -> sonicRepository.restorePurchase(restoreInfo.sku, restoreInfo.token)
                .toObservable()
                .doOnNext { updateUserToken(it) }
                .ignoreElements()
        }
    }

    /**
     * A null response or null token is only logged, and the restore still completes successfully.
     */
    private fun updateUserToken(sonicToken: SToken?) {
        sonicToken?.token?.let { token ->
            updateUserTokenUseCase.saveToken(token)
        } ?: Timber.e("Empty Sonic token received from Restore")
    }

    /**
     * The error is mapped eagerly here because this runs only once a failure has already arrived.
     */
    private fun mapRestoreError(throwable: Throwable) = Completable.error(lunaErrorMapper.map(throwable))
}
