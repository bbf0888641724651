package com.veltavo.compositions.banners.presentation

/**
 * Events of the banner: its action button was clicked.
 */
sealed class BannerEvent : BannerAction {
    object ButtonClicked : BannerEvent()

    companion object {
        /** The account screen reads the button click under this name: it opens account management. */
        val ManageAccount: BannerEvent = ButtonClicked
    }
}
