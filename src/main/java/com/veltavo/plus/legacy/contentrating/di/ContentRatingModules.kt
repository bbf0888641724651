package com.veltavo.plus.legacy.contentrating.di

import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingCardsMapper
import com.veltavo.plus.presentation.viewmodel.VideoRatingsViewModel
import com.veltavo.plus.presentation.viewmodel.state.VideoRatingsReducer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The content rating definitions and the player's rating view model that reads them (the
 * [VideoRatingsViewModel] of PlayerContainerView, with its own reducer).
 */
val contentRatingModules: List<Module> = listOf(
    ContentRatingModule.getModule(),
    module {
        factory { ContentRatingCardsMapper() }
        viewModel { VideoRatingsViewModel(get(), VideoRatingsReducer(get()), get(), get(), get()) }
    },
)
