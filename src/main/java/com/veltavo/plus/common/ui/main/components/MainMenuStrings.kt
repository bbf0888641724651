package com.veltavo.plus.common.ui.main.components

import com.veltavo.discoveryplus.mobile.apac.R

/** The string resources of the main screen's cards (image descriptions). */
object MainMenuStrings {
    val HOME_POSTER_IMAGE_CONTENT_DESCRIPTION = R.string.home_poster_image_description
    val PLAYER_LOCKED_LOGO_CONTENT_DESCRIPTION = R.string.player_locked_logo_description
}
