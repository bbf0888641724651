package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import android.content.Context
import com.veltavo.player.downloadmanager.download.infrastructure.DownloadDatabaseHelper
import com.google.android.exoplayer2.database.DatabaseProvider
import discovery.koin.core.scope.Scope

/**
 * Database name is tied to the partition, keeping download indexes of different partitions apart.
 */
class DatabaseProviderDefinition(private val partitionName:String) : Function2<Scope, discovery.koin.core.parameter.a, DatabaseProvider> {
    override fun invoke(scope: Scope, parameters: discovery.koin.core.parameter.a): DatabaseProvider =
        DownloadDatabaseHelper(scope.get<Context>(), partitionName)
}
