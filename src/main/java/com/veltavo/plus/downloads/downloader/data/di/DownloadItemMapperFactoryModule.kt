/*
 * Supplies a DownloadItemMapper to Koin as a definition function that takes a scope and
 * parameters.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadItemMapperFactoryModule : Function2<Scope, ParametersHolder, DownloadItemMapper> {
    /**
     * Neither argument is read, so each call constructs a new mapper with no dependencies.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadItemMapper = DownloadItemMapper()
}
