/*
 * Registers the three episode mappers with Koin as factories, so each request builds a new
 * instance, and get() resolves every constructor argument by type.
 */
package com.veltavo.plus.compositions.cards.presentation.state.show.di.episode.mappers

import com.veltavo.plus.compositions.cards.presentation.state.episode.mappers.EpisodeCardMapper
import com.veltavo.plus.compositions.cards.presentation.state.episode.mappers.EpisodeCardStateMapper
import com.veltavo.plus.compositions.cards.presentation.state.episode.mappers.EpisodeFileSizeMapper
import org.koin.core.module.Module
import org.koin.dsl.module

object EpisodeMappersModule {
    @JvmStatic
    val module: Module = module {
        factory {
            EpisodeCardMapper(get())
        }
        factory {
            // All eight get() calls must find a matching definition when this runs, or Koin
            // throws.
            EpisodeCardStateMapper(get(), get(), get(), get(), get(), get(), get(), get())
        }
        factory {
            EpisodeFileSizeMapper(get(), get())
        }
    }
}
