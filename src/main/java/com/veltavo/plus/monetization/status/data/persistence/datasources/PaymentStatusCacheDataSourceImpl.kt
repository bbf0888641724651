/*
 * Caches a PaymentStatusDetails as a Gson JSON string in the "payment_status" store under one key.
 * Saving overwrites the previous entry, clearing removes it, and reading parses the stored text
 * back into a new object, returning null when nothing is stored.
 */
package com.veltavo.plus.monetization.status.data.persistence.datasources

import com.veltavo.plus.data.persistence.api.PersistentDataSourceProvider
import com.veltavo.plus.monetization.status.data.api.datasources.PaymentStatusRemoteDataSource
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusDetails
import com.google.gson.Gson

class PaymentStatusCacheDataSourceImpl(
    persistentDataSourceProvider: PersistentDataSourceProvider
) : PaymentStatusRemoteDataSource{

    private val cache = persistentDataSourceProvider.get("payment_status")

    override suspend fun savePaymentStatus(paymentStatus: PaymentStatusDetails?) {
        // Gson turns a null argument into the text "null", which getPaymentStatus parses back to
        // null.
        val paymentStatusJson = Gson().toJson(paymentStatus)
        cache.setString(PAYMENT_STATUS_KEY, paymentStatusJson)
    }

    override suspend fun clearPaymentStatus() {
        cache.remove(PAYMENT_STATUS_KEY)
    }

    override suspend fun getPaymentStatus(): PaymentStatusDetails? =
        cache.getString(PAYMENT_STATUS_KEY).orNull()
            ?.let {
                Gson().fromJson(it, PaymentStatusDetails::class.java)
            }

    private companion object {
        const val PAYMENT_STATUS_KEY = "key_payment_status"
    }
}
