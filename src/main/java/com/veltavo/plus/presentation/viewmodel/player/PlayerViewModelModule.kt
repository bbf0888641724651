package com.veltavo.plus.presentation.viewmodel.player

import com.veltavo.plus.domain.usecases.ContentByIdUseCase
import com.veltavo.plus.domain.usecases.ContentFlowUseCase
import com.veltavo.plus.presentation.mappers.AccessStateMapper
import com.veltavo.plus.ui.components.mappers.SportsTaxonomyMapper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.veltavo.plus.infrastructure.date.api.DateFormatter
import com.veltavo.plus.ui.components.presenters.VideoMetadataPresenter

/**
 * The view models of a page's player row, by the types its views ask for: the hero's call to
 * action (PlaybackViewModel), the controls the hero hands its channel to, the widget's session and
 * the player container's content, the row's event and error overlays (BaseVideoPlayerViewModel,
 * BasePlayerViewModel) and the subscription state the overlays share (PlayerContract).
 */
val playerViewModelModule = module {
    factory<ContentByIdUseCase> { ContentFlowUseCase(get()) }
    viewModel<PlaybackViewModel> { PlaybackHeroViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel<ControlsViewModel> { ControlsViewModelImpl(get()) }
    viewModel<PlayerSessionViewModel> { PlayerSessionViewModelImpl(get()) }
    // The plan-error mapper of the PaymentStateMapper (UserSubscriptionStateMapper) the contract maps with.
    factory { AccessStateMapper() }
    factory<PlayerContract> { PlayerSubscriptionEvent(get(), get(), get()) }
    viewModel<BaseVideoPlayerViewModel> { PlayerEventDetailViewModel(get(), get()) }
    viewModel<BasePlayerViewModel> { PlayerViewModelImpl(get(), get(), get()) }
    // The metadata line of a video (its event overlay's footer, PlayerVideoMapper; VideoMetadataView).
    factory { VideoMetadataPresenter(get(), DateFormatter(get())) }
    viewModel<VideoPlayerViewModel> {
        PlayerContentViewModel(get(), PlayerVideoMapper(androidContext()), get(), get(), get(), SportsTaxonomyMapper(), get())
    }
}
