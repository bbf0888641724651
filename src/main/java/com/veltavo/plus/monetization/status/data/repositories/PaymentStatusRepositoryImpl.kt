/*
 * Builds the current payment status by fetching it from a network source and mapping it. When the
 * status is active, it caches the details and pairs the status with the details cached earlier. A
 * retryable failure result resets the two stored flags that hasFailedPayment and
 * isAutoRenewEnabled read. All work runs on the IO dispatcher, and every outcome is returned as a
 * successful Result, including a failed fetch.
 */
package com.veltavo.plus.monetization.status.data.repositories

import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.status.data.api.datasources.PaymentFlagDataSource
import com.veltavo.plus.monetization.status.data.api.datasources.PaymentFlagLocalDataSource
import com.veltavo.plus.monetization.status.data.api.datasources.PaymentStatusRemoteDataSource
import com.veltavo.plus.monetization.status.data.api.datasources.SonicPaymentStatusSource
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus2
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusDetails
import com.veltavo.plus.monetization.status.domain.repositories.PaymentStatusRepository
import com.veltavo.sonicclient.model.SPaymentStatus
import kotlinx.coroutines.withContext

/**
 * Three mappers chain the fetch: the network model becomes PaymentStatus2, which maps to
 * PaymentStatusDetails for caching, and, paired with cached details, to PaymentStatus.
 */
class PaymentStatusRepositoryImpl(
    private val failedPaymentDialogConsumedCacheDataSource: PaymentFlagDataSource,
    private val failedPaymentBannerConsumedCacheDataSource: PaymentFlagLocalDataSource,
    private val failedPaymentCacheDataSource: PaymentStatusRemoteDataSource,
    private val paymentStatusNetworkDataSource: SonicPaymentStatusSource,
    private val paymentStatusToEntityMapper: Mapper<PaymentStatus2, PaymentStatusDetails>,
    private val sPaymentStatusMapper: Mapper<SPaymentStatus, PaymentStatus2>,
    private val paymentStatusFailedStateMapper: Mapper<Pair<PaymentStatus2, PaymentStatusDetails>, PaymentStatus>,
    private val dispatcherProvider: DispatcherProvider,
) : PaymentStatusRepository {

    /**
     * The banner's consumed flag (the one the banner's dismissal stores); always succeeds.
     */
    override suspend fun hasFailedPayment(): Result<Boolean> = withContext(dispatcherProvider.io()) {
        // Exceptions from the flag read are not caught here, so they leave this call rather than
        // becoming a failed Result.
        Result.success(failedPaymentBannerConsumedCacheDataSource.hasFailedPayment())
    }

    /**
     * The dialog's consumed flag (the one the dialog's dismissal stores), whatever this name says.
     */
    override suspend fun isAutoRenewEnabled(): Result<Boolean> = withContext(dispatcherProvider.io()) {
        Result.success(failedPaymentDialogConsumedCacheDataSource.loadFlag())
    }

    override suspend fun fetchPaymentStatus(): Result<PaymentStatus> = withContext(dispatcherProvider.io()) {
        // This is read before the save below, so the pair built later holds the details cached by
        // an earlier call, not the ones about to be stored.
        val financeProfile = failedPaymentCacheDataSource.getPaymentStatus()
        // A failed fetch becomes null here, so it is reported as EmptyResult and leaves the cache
        // and both flags untouched.
        val paymentStatus = paymentStatusNetworkDataSource.fetchPaymentStatus()
            .getOrNull()
            ?.let { sPaymentStatusMapper.map(it) }

        if (paymentStatus == null) {
            Result.success(PaymentStatus.EmptyResult)
        } else {
            // Only an active status is cached and turned into a domain result; the details are
            // mapped once for this check and again for the save.
            if (paymentStatusToEntityMapper.map(paymentStatus).isActive()) {
                failedPaymentCacheDataSource.savePaymentStatus(paymentStatusToEntityMapper.map(paymentStatus))
                val domain = paymentStatusFailedStateMapper.map(paymentStatus to financeProfile)
                clearDialogFailedFlag(domain)
                clearBannerFailedFlag(domain)
                Result.success(domain)
            } else {
                // An inactive status removes the cached details, and neither flag is changed.
                failedPaymentCacheDataSource.clearPaymentStatus()
                Result.success(PaymentStatus.EmptyResult)
            }
        }
    }

    private suspend fun clearBannerFailedFlag(domain: PaymentStatus) {
        if (domain is PaymentStatus.Failure && domain.isRetryable()) {
            failedPaymentBannerConsumedCacheDataSource.saveFailedPayment(false)
        }
    }

    /**
     * A retryable Failure resets the dialog flag to false; any other result leaves it as stored.
     */
    private suspend fun clearDialogFailedFlag(domain: PaymentStatus) {
        if (domain is PaymentStatus.Failure && domain.isRetryable()) {
            failedPaymentDialogConsumedCacheDataSource.saveFlag(false)
        }
    }
}
