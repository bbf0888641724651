/*
 * Supplies a DownloadProgressMapper to Koin through a definition function of scope and parameters.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadProgressMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadProgressMapperFactoryModule : Function2<Scope, ParametersHolder, DownloadProgressMapper> {
    /**
     * Both arguments go unused, so every call returns a new mapper instance with no dependencies.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadProgressMapper = DownloadProgressMapper()
}
