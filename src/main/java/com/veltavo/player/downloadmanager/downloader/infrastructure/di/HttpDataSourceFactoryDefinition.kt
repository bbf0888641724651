/*
 * Koin definition that sets up cookie handling for the whole process and then returns a default
 * HTTP data source factory.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

internal object HttpDataSourceFactoryDefinition : (Scope, ParametersHolder) -> HttpDataSource.Factory {
    override fun invoke(scope: Scope, params: ParametersHolder): HttpDataSource.Factory {
        // Installs a process-wide cookie handler before the HTTP data source is created
        val myCookieManager = CookieManager()
        // Cookies are accepted only when they are set by the host the request was sent to.
        myCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        // Each invoke replaces the process default, so a later call drops the earlier manager and
        // every cookie it stored.
        CookieHandler.setDefault(myCookieManager)

        return DefaultHttpDataSource.Factory()
    }
}
