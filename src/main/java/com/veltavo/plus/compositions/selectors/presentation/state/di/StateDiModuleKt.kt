/*
 * Registers the selector state mappers with Koin as factories, so each injection builds a new
 * instance, and both quality mappers get a fresh VideoQualityStateMapper through get().
 */
package com.veltavo.plus.compositions.selectors.presentation.state.di

import com.veltavo.plus.compositions.selectors.presentation.state.network.mappers.NetworkStateMapper
import com.veltavo.plus.compositions.selectors.presentation.state.quality.mappers.VideoQualityMapper
import com.veltavo.plus.compositions.selectors.presentation.state.quality.mappers.VideoQualityStateMapper
import com.veltavo.plus.compositions.selectors.presentation.state.quality.mappers.VideoQualityTripleMapper
import org.koin.dsl.module

val module = module {
    factory { VideoQualityStateMapper() }
    // No action is passed here, so onClick keeps the empty default lambda.
    factory { VideoQualityMapper(get()) }
    factory { VideoQualityTripleMapper(get()) }
    factory { NetworkStateMapper() }
}
