package com.veltavo.banners.presentation.state

import com.veltavo.plus.presentation.state.StateAction

/**
 * What a screen's banner view model asks its banner store for: hide the banner, show a plain
 * message, or show a banner with an action button and a dismiss button.
 */
sealed class BannerStateAction : StateAction {
    object Hide : BannerStateAction()

    data class ShowMessage(val title: String, val subtitle: String) : BannerStateAction()

    data class ShowBanner(
        val title: String,
        val subtitle: String,
        val buttonClicked: (action: String) -> Unit,
        val bannerDismissed: () -> Unit,
    ) : BannerStateAction()
}
