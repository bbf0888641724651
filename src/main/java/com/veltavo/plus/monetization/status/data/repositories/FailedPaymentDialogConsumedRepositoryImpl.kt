/*
 * Implements setAutoRenew by writing the given value through the injected data source's saveFlag,
 * with no transformation or read-back.
 */
package com.veltavo.plus.monetization.status.data.repositories

import com.veltavo.plus.monetization.status.data.api.datasources.PaymentFlagDataSource
import com.veltavo.plus.monetization.status.domain.repositories.AutoRenewRepository

class FailedPaymentDialogConsumedRepositoryImpl(private val dataSource: PaymentFlagDataSource) :
    AutoRenewRepository {

    override suspend fun setAutoRenew(value: Boolean) {
        dataSource.saveFlag(value)
    }
}
