/*
 * Declares a Koin module that supplies RatingsMapper instances to code resolving them from the
 * container.
 */
@file:JvmName("RatingsMappersModule")

package com.veltavo.plus.components.presentation.state.di.ratings.mappers

import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.components.presentation.state.ratings.mappers.RatingsMapper
import org.koin.dsl.module

@get:JvmName("getModule")
val ratingsMappersModule = module {
    // Factory scope builds a new mapper on each lookup, and resolving it needs some loaded module
    // to provide DownloadImageMapper.
    factory { RatingsMapper(get<DownloadImageMapper>()) }
}
