/*
 * Declares a Koin module of text-formatting mappers, each registered as a factory, so every lookup
 * gets a fresh instance.
 */
@file:JvmName("TextMappersModule")

package com.veltavo.plus.components.presentation.state.di.text.mappers

import com.veltavo.plus.components.presentation.state.text.downloads.mappers.DayOfWeekMapper
import com.veltavo.plus.components.presentation.state.text.downloads.mappers.DownloadedBytesMapper
import com.veltavo.plus.components.presentation.state.text.downloads.mappers.ExpiryTextMapper
import com.veltavo.plus.components.presentation.state.text.downloads.mappers.FileSizeMapper
import com.veltavo.plus.components.presentation.state.text.episode.mappers.EpisodeTextMapper
import com.veltavo.plus.components.presentation.state.text.time.mappers.RelativeTimeMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.TitleTextMapper
import org.koin.dsl.module

/**
 * Together with the file-level JvmName, this lets Java callers reach the module as
 * TextMappersModule.getModule().
 */
@get:JvmName("getModule")
val textMappersModule = module {
    factory { DownloadedBytesMapper() }
    factory { FileSizeMapper() }
    // Koin resolves definitions at lookup rather than at declaration, so registering
    // DayOfWeekMapper below still satisfies this dependency.
    factory { ExpiryTextMapper(get<DayOfWeekMapper>()) }
    factory { DayOfWeekMapper() }
    factory { EpisodeTextMapper() }
    // Injected by the sports schedule views and the live label; registered nowhere else.
    factory { RelativeTimeMapper() }
    factory { TitleTextMapper() }
}
