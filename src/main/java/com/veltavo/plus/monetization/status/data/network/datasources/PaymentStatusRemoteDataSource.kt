/*
 * Fetches the current payment status from the Sonic service, gets the service from the provider on
 * each call and lets NetworkCallTransformer wrap the suspended request in a Result.
 */
package com.veltavo.plus.monetization.status.data.network.datasources

import com.veltavo.luna.data.network.transformers.NetworkCallTransformer
import com.veltavo.plus.monetization.status.data.api.datasources.SonicPaymentStatusSource
import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.sonicclient.model.SPaymentStatus

class PaymentStatusRemoteDataSource(
    private val sonicClientProvider: SonicClientProvider
) : SonicPaymentStatusSource {

    override suspend fun fetchPaymentStatus(): Result<SPaymentStatus> {
        return NetworkCallTransformer.transform { sonicClientProvider.getSonicService().getPaymentStatus() }
    }
}
