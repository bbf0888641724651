/*
 * Runs the geoblock check only by suspending on a flush of the injected analytics flush
 * repository.
 */
package com.veltavo.plus.analytics.domain.usecases.geoblock

import com.veltavo.plus.analytics.repositories.AnalyticsFlushRepository

public class GeoBlockUseCase(
    private val geoBlockEventRepository: AnalyticsFlushRepository
) : GeoblockUseCase {

    override suspend fun checkGeoblock() {
        geoBlockEventRepository.flush()
    }
}
