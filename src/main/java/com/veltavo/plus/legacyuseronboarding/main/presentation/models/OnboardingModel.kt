package com.veltavo.plus.legacyuseronboarding.main.presentation.models

/**
 * What the onboarding shows: nothing, or the dialog with its texts and the page its positive button
 * opens.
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
}
