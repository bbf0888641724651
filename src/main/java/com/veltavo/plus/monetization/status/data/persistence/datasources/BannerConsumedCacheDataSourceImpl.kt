/*
 * Persists one boolean in the "banner_consumed" store under a fixed key: saveFailedPayment writes
 * it, and hasFailedPayment reads it back, giving false when no value has been written yet.
 */
package com.veltavo.plus.monetization.status.data.persistence.datasources

import com.veltavo.plus.data.persistence.api.PersistentDataSourceProvider
import com.veltavo.plus.monetization.status.data.api.datasources.PaymentFlagLocalDataSource

class BannerConsumedCacheDataSourceImpl(persistentDataSourceProvider: PersistentDataSourceProvider) :
    PaymentFlagLocalDataSource {

    /**
     * Opened once at construction; both methods read and write through this same store.
     */
    private val persistentDataSource = persistentDataSourceProvider.get("banner_consumed")

    override suspend fun saveFailedPayment(value: Boolean) {
        persistentDataSource.setBoolean(BANNER_CONSUMED_KEY, value)
    }

    override suspend fun hasFailedPayment(): Boolean {
        return persistentDataSource.getBoolean(BANNER_CONSUMED_KEY).orNull() ?: false
    }

    private companion object {
        const val BANNER_CONSUMED_KEY = "key_banner_consumed"
    }
}
