/*
 * Builds ProfileMediatorImpl for Koin by resolving its six collaborators from the scope without
 * qualifiers. The parameters holder is ignored. Each collaborator has a distinct type, so the
 * lookups fail at resolution time if any one of them is not registered in the scope.
 */
package com.veltavo.plus.profile.data

import com.veltavo.plus.business.profile.data.mediators.ProfileMediator
import com.veltavo.plus.config.data.api.servants.VersionServant
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsEligibilityMediator
import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore
import com.veltavo.plus.profile.data.mediators.ProfileMediatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileMediatorFactory : Function2<Scope, ParametersHolder, com.veltavo.plus.business.profile.data.mediators.ProfileMediator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileMediator {
        // Arguments map in order to appPreferences, versionServant, localConfigDataSource,
        // inMemoryConfigCache, persistedConfigCache and downloadsEligibilityMediator. Two lookups
        // supply the config caches: one is the in-memory cache and the other is the persisted
        // cache.
        return ProfileMediatorImpl(
            scope.get<LaunchDataStore>(LaunchDataStore::class, null, null),
            scope.get<VersionServant>(VersionServant::class, null, null),
            scope.get<com.veltavo.plus.data.local.config.LocalConfigDataSource>(com.veltavo.plus.data.local.config.LocalConfigDataSource::class, null, null),
            scope.get<com.veltavo.plus.common.config.data.cache.ConfigCache>(com.veltavo.plus.common.config.data.cache.ConfigCache::class, null, null),
            scope.get<com.veltavo.plus.config.data.api.persistence.ApiConfigPersistence>(com.veltavo.plus.config.data.api.persistence.ApiConfigPersistence::class, null, null),
            scope.get<DownloadsEligibilityMediator>(DownloadsEligibilityMediator::class, null, null)
        )
    }
}
