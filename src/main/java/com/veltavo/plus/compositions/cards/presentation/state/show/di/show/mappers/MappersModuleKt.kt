/*
 * Registers the show card mappers in a Koin module as factories, so each injection builds a new
 * instance.
 */
@file:JvmName("MappersModuleKt")

package com.veltavo.plus.compositions.cards.presentation.state.show.di.show.mappers

import com.veltavo.plus.compositions.cards.presentation.state.show.mappers.DownloadSizeMapper
import com.veltavo.plus.compositions.cards.presentation.state.show.mappers.EpisodeCountMapper
import com.veltavo.plus.compositions.cards.presentation.state.show.mappers.OfflineExpiryTextMapper
import com.veltavo.plus.compositions.cards.presentation.state.show.mappers.ShowCardStateMapper
import org.koin.dsl.module

val module = module {
    // Its four arguments are resolved by type from the Koin graph each time an instance is
    // requested.
    factory { ShowCardStateMapper(get(), get(), get(), get()) }
    factory { EpisodeCountMapper() }
    factory { DownloadSizeMapper(get(), get()) }
    factory { OfflineExpiryTextMapper() }
}
