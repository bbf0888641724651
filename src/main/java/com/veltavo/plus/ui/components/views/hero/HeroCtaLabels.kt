/*
 * Playable and Restricted match by type, and LoginRequired and SignUpRequired by equality. Every
 * other state falls back to the unavailable label, so a new state needs no branch of its own.
 */
package com.veltavo.plus.ui.components.views.hero

import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.presentation.viewmodel.model.CtaState

/** The label of the hero's call-to-action button for this state. */
internal val CtaState.statusResId: Int
    get() = when (this) {
        is CtaState.Playable -> R.string.item_info_watch_now
        is CtaState.Restricted -> R.string.btn_label_subscribe_action
        CtaState.LoginRequired -> R.string.welcome_sign_in_btn_label
        CtaState.SignUpRequired -> R.string.welcome_sign_up_btn_label
        else -> R.string.hero_cta_unavailable
    }
