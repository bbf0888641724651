/*
 * Koin definition that produces a DownloadStateMapper; because it is internal, only code in the
 * same Kotlin module can reference it.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadStateMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadStateMapperFactoryModule : Function2<Scope, ParametersHolder, DownloadStateMapper> {
    /**
     * The scope and parameters are ignored, so each call builds a separate mapper.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadStateMapper = DownloadStateMapper()
}
