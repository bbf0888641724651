/*
 * Declares the Koin bindings for reading storage information and returns them together with the
 * system module. Two StorageGateway implementations are registered under string qualifiers and
 * passed into StorageInfoDaoFactory. SdkAwareStorageInfoDao is built from that factory, and
 * StorageRepositoryImpl uses it as the gateway behind StorageDataSource. Every binding here is a
 * factory, so each resolution builds fresh objects instead of sharing instances.
 */
package com.veltavo.player.downloadmanager.storage.di

import android.content.Context
import android.os.Process
import android.os.storage.StorageManager
import com.veltavo.player.downloadmanager.storage.data.StorageDataSource
import com.veltavo.player.downloadmanager.storage.infrastructure.StorageGateway
import com.veltavo.player.downloadmanager.storage.infrastructure.StorageRepositoryImpl
import com.veltavo.player.downloadmanager.storage.infrastructure.daos.AppStorageInfoDao
import com.veltavo.player.downloadmanager.storage.infrastructure.daos.SdkAwareStorageInfoDao
import com.veltavo.player.downloadmanager.storage.infrastructure.daos.VolumeStorageInfoDao
import com.veltavo.player.downloadmanager.storage.infrastructure.factories.StorageInfoDaoFactory
import com.veltavo.player.downloadmanager.storage.infrastructure.mappers.StorageInfraMapper
import com.veltavo.player.downloadmanager.storage.infrastructure.providers.AndroidStorageVolumeProvider
import com.veltavo.player.downloadmanager.storage.infrastructure.providers.StorageInfoProvider
import com.veltavo.player.downloadmanager.system.di.SystemModules
import com.veltavo.player.downloadmanager.system.infrastructure.controllers.ApiLevelCheck
import com.veltavo.player.downloadmanager.system.infrastructure.controllers.ApiLevelController
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.UUID

class StorageModules {

    /**
     * Builds new Module objects on each call; Koin's Module plus operator joins this module with
     * the one from SystemModules into the returned list.
     */
    fun createModules(): List<Module> {
        return module {

            // The qualifier strings here must match the named() lookups below exactly; a mismatch
            // only shows up as a resolution failure at runtime.
            factory<StorageGateway>(named("StorageStatsManagerInfoDao")) {
                VolumeStorageInfoDao(
                    context = get(),
                    userHandle = get(),
                    storageVolumeProvider = get()
                )
            }

            factory<StorageGateway>(named("LegacyAndroidStorageInfoDao")) {
                AppStorageInfoDao(
                    applicationContext = get(),
                    appStorageDataProvider = get(),
                )
            }

            factory {
                StorageInfoDaoFactory(
                    storageStatsManagerInfoDao = get(named("StorageStatsManagerInfoDao")),
                    legacyAndroidStorageInfoDao = get(named("LegacyAndroidStorageInfoDao"))
                )
            }

            // Supplies the UserHandle of the current process, which VolumeStorageInfoDao resolves
            // by type for its userHandle argument.
            factory {
                Process.myUserHandle()
            }

            factory<ApiLevelCheck> {
                ApiLevelController()
            }

            factory<StorageManager> {
                get<Context>().getSystemService(Context.STORAGE_SERVICE) as StorageManager
            }

            // Within this module, this qualified gateway is the one the repository receives; the
            // two gateways above are reached only through StorageInfoDaoFactory.
            factory<StorageGateway>(named("DeviceStorageInfoDao")) {
                SdkAwareStorageInfoDao(
                    storageInfoDaoFactory = get(),
                    sdkVersionController = get()
                )
            }

            factory {
                StorageInfraMapper()
            }

            // Because this is a factory, each resolved provider gets its own UUID.randomUUID()
            // value.
            factory<StorageInfoProvider> {
                AndroidStorageVolumeProvider(
                    get(),
                    get<Context>().getSystemService(Context.STORAGE_SERVICE) as StorageManager,
                    UUID.randomUUID()
                )
            }

            factory<StorageDataSource> {
                StorageRepositoryImpl(
                    storageInfoDao = get(named("DeviceStorageInfoDao")),
                    storageErrorMapper = get(),
                )
            }

        } + SystemModules().getModule()
    }

    internal companion object
}
