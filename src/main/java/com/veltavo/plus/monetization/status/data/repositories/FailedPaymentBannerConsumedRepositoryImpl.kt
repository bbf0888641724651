/*
 * Forwards each setFailedPayment value straight to the injected local data source, with no logic
 * or caching of its own.
 */
package com.veltavo.plus.monetization.status.data.repositories

import com.veltavo.plus.monetization.status.data.api.datasources.PaymentFlagLocalDataSource
import com.veltavo.plus.monetization.status.domain.repositories.FailedPaymentRepository

class FailedPaymentBannerConsumedRepositoryImpl(private val dataSource: PaymentFlagLocalDataSource) :
    FailedPaymentRepository {

    override suspend fun setFailedPayment(value: Boolean) {
        dataSource.saveFailedPayment(value)
    }
}
