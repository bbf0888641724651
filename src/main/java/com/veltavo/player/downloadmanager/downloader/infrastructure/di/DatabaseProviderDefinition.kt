/*
 * Supplies the DatabaseProvider as a DownloadDatabaseHelper built from the application Context and
 * the partition name. It is registered as a single, so the cache and the download manager factory
 * receive the same instance.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import android.content.Context
import com.veltavo.player.downloadmanager.download.infrastructure.DownloadDatabaseHelper
import com.google.android.exoplayer2.database.DatabaseProvider
import org.koin.core.scope.Scope

class DatabaseProviderDefinition(private val partitionName:String) : Function2<Scope, org.koin.core.parameter.ParametersHolder, DatabaseProvider> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): DatabaseProvider =
        DownloadDatabaseHelper(scope.get<Context>(), partitionName)
}
