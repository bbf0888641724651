/*
 * Decides whether profiles need syncing, checking three things in a fixed order. If downloads are
 * not eligible, the answer is no. If this is the first launch, the answer is yes. Otherwise the
 * local config version must pass a compatibility check. That check uses the in-memory features
 * config when it has a versioned feature, and otherwise falls back to the persisted navigation
 * config through VersionServant.
 */
package com.veltavo.plus.profile.data.mediators

import com.veltavo.plus.business.profile.data.mediators.ProfileMediator
import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.config.data.api.persistence.ApiConfigPersistence
import com.veltavo.plus.config.data.api.servants.VersionServant
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsEligibilityMediator
import com.veltavo.plus.downloads.downloadssupport.data.models.DownloadsEligibilityStatus
import com.veltavo.plus.kotlin.configs.models.ConfigModels
import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore
import kotlinx.coroutines.flow.first

public class ProfileMediatorImpl(
    @JvmField public final val appPreferences: LaunchDataStore,
    @JvmField public final val versionServant: VersionServant,
    @JvmField public final val localConfigDataSource: LocalConfigDataSource,
    @JvmField public final val inMemoryConfigCache: ConfigCache,
    @JvmField public final val persistedConfigCache: ApiConfigPersistence,
    @JvmField public final val downloadsEligibilityMediator: DownloadsEligibilityMediator
) : ProfileMediator {
    override suspend fun isSyncRequired(): Boolean {
        val status = downloadsEligibilityMediator.getEligibilityStatus()
        // Eligibility is checked first, so a NotEligible status returns false even on a first
        // launch.
        if (status == DownloadsEligibilityStatus.NotEligible) return false

        // first() reads the current value and then stops collecting, so the call does not stay
        // subscribed.
        val firstLaunch = appPreferences.observeFirstLaunch(false).first()
        // Only an explicit true short-circuits here. False or null moves on to the version check.
        if (firstLaunch == true) return true

        val currentVersion = localConfigDataSource.getLocalConfig().version
        val section = inMemoryConfigCache.featuresConfig
        val path = section?.payloadLessVersionedFeature
        // The in-memory path is taken only when both featuresConfig and its
        // payloadLessVersionedFeature are non-null.
        val compatible = if (path != null) {
            path.isCompatible(currentVersion)
        } else {
            // Falls back to the persisted config; a failed lookup counts as not supported
            persistedConfigCache.getNavigation().getOrNull()?.let { persistedConfig ->
                val flag = persistedConfig.flag == true
                // Both version strings are parsed with ConfigModels.fromString before being
                // compared. A null persisted flag is passed as false.
                versionServant.isVersionSupported(
                    ConfigModels.fromString(persistedConfig.name),
                    ConfigModels.fromString(currentVersion),
                    flag
                )
            } ?: false
        }
        // The result is false whenever the persisted lookup fails or yields null, as well as when
        // the version is not compatible.
        return compatible
    }
}
