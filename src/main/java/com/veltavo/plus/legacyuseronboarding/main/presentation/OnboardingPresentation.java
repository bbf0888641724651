/*
 * Back and next click handlers, plus a Flow of onboarding models that the UI collects.
 */
package com.veltavo.plus.legacyuseronboarding.main.presentation;

import com.veltavo.plus.legacyuseronboarding.main.presentation.models.OnboardingModel;

import kotlinx.coroutines.flow.Flow;

public interface OnboardingPresentation {
    void onBackClicked();

    void onNextClicked();

    Flow<OnboardingModel> getUiState();
}
