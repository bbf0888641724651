/*
 * Creates the download cache as an ExoPlayer SimpleCache under the app's files directory, with its
 * index kept through the scope's DatabaseProvider.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import org.koin.core.scope.Scope
import java.io.File

class CacheDefinition(private val partitionName:String) : Function2<Scope, org.koin.core.parameter.ParametersHolder, Cache> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): Cache =
        SimpleCache(
            File(scope.get<Context>().filesDir, "${partitionName}ExoDownloadsDirectory"),
            NoOpCacheEvictor(),
            scope.get<DatabaseProvider>()
        )
}
