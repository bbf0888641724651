package com.veltavo.plus.presentation.viewmodel.model

/**
 * What a hero's call-to-action offers: nothing (None) or no button at all (Hidden), sign-in or
 * sign-up first, or the content with its label: restricted (behind a subscription), playable, or
 * unavailable.
 */
sealed class CtaState {
    object None : CtaState()

    object Hidden : CtaState()

    object LoginRequired : CtaState()

    object SignUpRequired : CtaState()

    data class Restricted(val label: String?) : CtaState()

    data class Playable(val label: String?) : CtaState()

    data class Unavailable(val label: String? = null) : CtaState()
}
