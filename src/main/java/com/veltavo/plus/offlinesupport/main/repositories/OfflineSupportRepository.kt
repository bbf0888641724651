/*
 * Source of the current launch's offline-support content, read by suspension.
 */
package com.veltavo.plus.offlinesupport.main.repositories

import com.veltavo.plus.offlinesupport.domain.models.OfflineContent

interface OfflineSupportRepository {
    suspend fun fetchOfflineContent(): OfflineContent
}
