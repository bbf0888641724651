package com.veltavo.plus.legacyuseronboarding.main.presentation.models

/**
 * What the onboarding shows: nothing, the dialog with its texts and the page its positive button
 * opens, or that page.
 */
sealed class OnboardingModel {
    object Hidden : OnboardingModel()

    data class Dialog(
        val title: String,
        val message: String,
        val positiveButtonTargetUrl: String,
        val positiveButtonLabel: String,
        val negativeButtonLabel: String,
    ) : OnboardingModel()

    data class OpenUrl(val url: String) : OnboardingModel()
}
