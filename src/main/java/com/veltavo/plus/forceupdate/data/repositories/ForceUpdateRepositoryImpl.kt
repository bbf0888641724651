/*
 * Decides whether the installed app is older than the remote Android version held in the config
 * cache, reading both on the IO dispatcher and comparing them as mapped versions.
 */
package com.veltavo.plus.forceupdate.data.repositories

import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.data.mappers.VersionMapper
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.forceupdate.domain.repositories.ForceUpdateRepository
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.withContext

class ForceUpdateRepositoryImpl(
    private val localConfigDataSource: LocalConfigDataSource,
    private val configCache: ConfigCache,
    private val dispatcherProvider: DispatcherProvider,
    private val versionMapper: VersionMapper
) : ForceUpdateRepository {
    override suspend fun isForceUpdateRequired(): Boolean =
        withContext(dispatcherProvider.io) {
            val localVersion = mapVersion(localConfigDataSource.getConfig().appVersionName)
            val remoteVersion = mapVersion(configCache.getVersions()?.android ?: "")
            // If either version maps to null, the answer is false, so an unreadable local or
            // remote value never forces an update; otherwise only a strictly older local version
            // does.
            return@withContext localVersion != null && remoteVersion != null && localVersion < remoteVersion
        }

    private fun mapVersion(version: String?): VersionMapper.Version? = versionMapper.toVersion(version)
}
