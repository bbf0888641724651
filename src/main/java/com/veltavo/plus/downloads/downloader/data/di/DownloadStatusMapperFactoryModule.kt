/*
 * Supplies a DownloadStatusMapper to Koin through a definition function that takes a scope and
 * parameters.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadStatusMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadStatusMapperFactoryModule : Function2<Scope, ParametersHolder, DownloadStatusMapper> {
    /**
     * Ignores both arguments and creates a new mapper on each invocation.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadStatusMapper = DownloadStatusMapper()
}
