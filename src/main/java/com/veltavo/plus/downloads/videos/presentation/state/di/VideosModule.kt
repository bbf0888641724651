/*
 * Registers the videos screen's reducer and its mappers with Koin, each as a factory, so every
 * injection builds a new instance.
 */
package com.veltavo.plus.downloads.videos.presentation.state.di

import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosReducer
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosReducerImpl
import com.veltavo.plus.downloads.videos.presentation.state.reducer.mappers.ContentListMapper
import com.veltavo.plus.downloads.videos.presentation.state.reducer.mappers.DeletionDialogMapper
import com.veltavo.plus.downloads.videos.presentation.state.reducer.mappers.SeasonsMapper
import org.koin.dsl.module

val videosModule = module {
    // Bound to the interface; each get() is resolved by its constructor parameter's type, and a
    // type with no loaded definition fails at runtime, not compile time.
    factory<VideosReducer> {
        VideosReducerImpl(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory { ContentListMapper(get(), get()) }

    factory { SeasonsMapper(get(), get()) }

    // Takes no dependencies, unlike the two mappers above.
    factory { DeletionDialogMapper() }
}
