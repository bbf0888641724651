/*
 * Returns the meta value held in persistent meta storage, reading it on each call.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.meta.MetaPersistentDataSource

class MetaValueUseCase(private val metaPersistentDataSource: MetaPersistentDataSource) {
    fun getMetaValue() = metaPersistentDataSource.getMetaValue()
}
