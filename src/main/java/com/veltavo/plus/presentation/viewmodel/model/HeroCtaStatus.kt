package com.veltavo.plus.presentation.viewmodel.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.veltavo.discoveryplus.mobile.apac.R

/**
 * The player hero's call to action, as PlaybackHeroViewModel resolves it for the user: sign up,
 * buy in the app, or watch the channel. Error (the sign-up permission could not be read) has no
 * action, and the hero hides its button. Each carries the button's label, its start icon (0: none)
 * and the line shown under the button.
 */
sealed class HeroCtaStatus(
    @StringRes val textRes: Int?,
    @DrawableRes val icon: Int,
    @StringRes val subtextRes: Int?
) : PlaybackState() {
    object SignUp : HeroCtaStatus(R.string.player_hero_cta_sign_up, 0, R.string.player_hero_cta_sign_up_subtext)

    object Purchase : HeroCtaStatus(R.string.player_hero_cta_purchase, 0, R.string.player_hero_cta_purchase_subtext)

    object Watch : HeroCtaStatus(R.string.player_hero_cta_watch, R.drawable.ic_player_hero_play, R.string.player_hero_cta_watch_subtext)

    object Error : HeroCtaStatus(null, 0, R.string.player_hero_cta_error_subtext)
}
