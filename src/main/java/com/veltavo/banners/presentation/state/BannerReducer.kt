package com.veltavo.banners.presentation.state

import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The banner a screen shows, set by its banner view model's actions; [actionLabel] is the text of a
 * dismissible banner's action button.
 */
class BannerReducer(private val actionLabel: String) : StateStore<BannerState, BannerStateAction> {

    override val state = MutableStateFlow(BannerState.initial)

    override suspend fun dispatch(action: BannerStateAction) {
        state.value = when (action) {
            BannerStateAction.Hide -> BannerState.Empty
            is BannerStateAction.ShowMessage -> BannerState.BasicBannerState(action.title, action.subtitle)
            is BannerStateAction.ShowBanner -> BannerState.DismissibleBannerState(
                action = actionLabel,
                onDismissClick = action.bannerDismissed,
                onActionClick = action.buttonClicked,
                bannerState = BannerState.BasicBannerState(action.title, action.subtitle),
            )
        }
    }
}
