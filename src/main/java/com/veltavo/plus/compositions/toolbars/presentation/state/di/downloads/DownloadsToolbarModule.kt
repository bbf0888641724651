/*
 * Registers the downloads toolbar mappers with Koin; the JvmName annotations fix the Java-visible
 * class and getter names.
 */
@file:JvmName("DownloadsToolbarModule")

package com.veltavo.plus.compositions.toolbars.presentation.state.di.downloads

import com.veltavo.plus.compositions.toolbars.presentation.state.downloads.mappers.DownloadsHomeToolbarStateMapper
import com.veltavo.plus.compositions.toolbars.presentation.state.downloads.mappers.ToolbarMapper
import org.koin.core.module.Module
import org.koin.dsl.module

@get:JvmName("getModule")
public val downloadsToolbarModule: Module = module {
    // factory builds a new mapper per request, and get() resolves its constructor argument from
    // Koin.
    factory { DownloadsHomeToolbarStateMapper(get()) }
    factory { ToolbarMapper() }
}
