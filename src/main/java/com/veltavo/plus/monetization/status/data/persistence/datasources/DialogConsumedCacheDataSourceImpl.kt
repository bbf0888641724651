/*
 * Keeps one boolean in the "dialog_consumed" store: saveFlag overwrites it and loadFlag returns
 * it, giving false until a value has been saved.
 */
package com.veltavo.plus.monetization.status.data.persistence.datasources

import com.veltavo.plus.data.persistence.api.PersistentDataSourceProvider
import com.veltavo.plus.monetization.status.data.api.datasources.PaymentFlagDataSource

class DialogConsumedCacheDataSourceImpl(persistentDataSourceProvider: PersistentDataSourceProvider) :
    PaymentFlagDataSource {

    private val persistentDataSource = persistentDataSourceProvider.get("dialog_consumed")

    override suspend fun saveFlag(value: Boolean) {
        persistentDataSource.setBoolean(CONSUMED_KEY, value)
    }

    /**
     * A key with no value yields false, so callers cannot tell a value never saved from a saved
     * false.
     */
    override suspend fun loadFlag(): Boolean =
        persistentDataSource.getBoolean(CONSUMED_KEY).orNull() ?: false

    private companion object {
        const val CONSUMED_KEY = "key_dialog_consumed"
    }
}
