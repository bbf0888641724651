/*
 * Builds a Koin module that wires the asset database layer: DAOs taken from a DownloadsDb resolved
 * from the graph, a metadata converter built from Gson and the given Class, a set of mappers, an
 * event store and the OfflineContentStore. Most bindings are factories, so each lookup creates a
 * new object. The event DAO and the event store are singles, shared within one Koin context.
 * Resolving any DAO fails unless some loaded module provides DownloadsDb.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.di

import com.veltavo.player.downloadmanager.asset.infrastructure.database.AssetRepository
import com.veltavo.player.downloadmanager.asset.infrastructure.database.converters.GsonMetaDataConverter
import com.veltavo.player.downloadmanager.asset.infrastructure.database.converters.OfflineMetaDataConverter
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.AssetEntityMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.AssetToEntityMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.DownloadMetadataDomainMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.DownloadMetadataEntityMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.DownloadStateMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.DrmLicenseEntityMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.DrmLicenseMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.ExceptionMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.UpdatedAssetMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.UpdatedLicenceMapper
import com.veltavo.player.downloadmanager.event.DownloadEventPersister
import com.veltavo.player.downloadmanager.infrastructure.database.DownloadsDb
import com.veltavo.player.downloadmanager.persistence.DownloadEventStore
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import com.google.gson.Gson
import org.koin.core.module.Module
import org.koin.dsl.module

class AssetDatabaseModuleFactory<OfflineContentMetaData> {

    /**
     * Each call returns a new Module. The definition lambdas capture persistence and klass and
     * read them only when a definition is resolved, not when the module is built.
     */
    fun createModule(persistence: OfflineContentStore<OfflineContentMetaData>?, klass: Class<OfflineContentMetaData>): Module {
        return module {
            factory { Gson() }
            // The Gson from the factory above and klass are passed to the converter, which is
            // bound under the star-projected OfflineMetaDataConverter type.
            factory<OfflineMetaDataConverter<*>> { GsonMetaDataConverter(get(), klass) }
            factory { get<DownloadsDb>().getAssetDao() }
            // Because this is a single, every lookup of the event DAO returns the same instance
            // within the Koin context. The asset DAO above is fetched from DownloadsDb again on
            // each lookup.
            single { get<DownloadsDb>().getEventDao() }
            factory {
                AssetEntityMapper<OfflineContentMetaData>(
                    get<DownloadMetadataEntityMapper>(),
                    get()
                )
            }

            factory { ExceptionMapper() }
            factory {
                AssetToEntityMapper<OfflineContentMetaData>(
                    get(),
                    get()
                )
            }
            factory { DownloadMetadataEntityMapper(get(), get()) }
            factory { DownloadMetadataDomainMapper(get(), get()) }
            factory { DownloadStateMapper() }
            factory { DrmLicenseMapper() }
            factory { DrmLicenseEntityMapper() }
            factory { UpdatedAssetMapper(get()) }
            factory { UpdatedLicenceMapper() }
            // Only one DownloadEventPersister exists per Koin context, so every consumer of
            // DownloadEventStore shares that instance.
            single<DownloadEventStore> {
                DownloadEventPersister(get(), get())
            }
            // A store passed in by the caller takes precedence over the database-backed one
            factory<OfflineContentStore<*>> {
                // When persistence is non-null, the repository is never constructed, so its seven
                // get() dependencies are not resolved.
                persistence ?: AssetRepository<OfflineContentMetaData>(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
    }
}
