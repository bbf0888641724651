/*
 * A flush looks up the user id and then the home territory on the IO dispatcher and passes both to
 * the geo-block adapter for tracking.
 */
package com.veltavo.plus.analytics.repositories

import com.veltavo.plus.analytics.adapter.GeoBlockAdapter
import com.veltavo.plus.common.user.data.luna.LunaDataSource
import com.veltavo.plus.hometerritory.data.HomeTerritoryRepository
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.withContext

class GeoBlockRepository(
    private val dispatcherProvider: DispatcherProvider,
    private val homeTerritoryHintDataSource: HomeTerritoryRepository,
    private val userDataSource: LunaDataSource,
    private val geoBlockAdapter: GeoBlockAdapter
) : AnalyticsFlushRepository {

    override suspend fun flush() {
        withContext(dispatcherProvider.io()) {
            // A failed user id lookup is reported as an empty id.
            val uuid = userDataSource.fetchUserId().getOrDefault("")
            // A failed id lookup does not stop this fetch, so the adapter still receives the
            // territory along with the empty id.
            val territory = homeTerritoryHintDataSource.fetchTerritory()
            geoBlockAdapter.track(uuid, territory)
        }
    }
}
