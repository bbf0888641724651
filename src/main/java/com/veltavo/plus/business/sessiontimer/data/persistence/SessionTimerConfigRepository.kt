/*
 * Reads the session timer feature from the cached features config and checks it against the local
 * config's key. A missing config or feature returns None or false instead of throwing.
 */
package com.veltavo.plus.business.sessiontimer.data.persistence

import arrow.core.Option
import arrow.core.toOption
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.SessionTimerData
import com.veltavo.plus.config.domain.models.SessionTimerFeature
import com.veltavo.plus.data.local.config.LocalConfigDataSource

class SessionTimerConfigRepository(
    private val configCache: ConfigCache2,
    private val localConfigDataSource: LocalConfigDataSource,
) {
    fun getSessionTimerFeature(): SessionTimerFeature? {
        return configCache.getFeaturesConfig()?.sessionTimerFeature
    }

    fun getSessionTimerData(): Option<SessionTimerData> {
        // The local config key is read only when a feature exists. Both a null feature and null
        // data become None.
        val data = getSessionTimerFeature()?.let { feature ->
            feature.getData(localConfigDataSource.getLocalConfig().getKey())
        }
        return data.toOption()
    }

    fun isSessionTimerEnabled(): Boolean {
        // A missing features config or feature counts as disabled.
        return getSessionTimerFeature()?.let { feature ->
            feature.isEnabled(localConfigDataSource.getLocalConfig().getKey())
        } ?: false
    }
}
