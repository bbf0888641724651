/*
 * Logs events described by five string fields, opens URLs, and launches onboarding from a Context
 * with a given presentation.
 */
package com.veltavo.plus.legacyuseronboarding.main.ui;

import android.content.Context;

import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingPresentation;

public interface OnboardingNavigator {
    void logEvent(String eventName, String category, String action, String label, String value);

    void openUrl(String url);

    void launch(Context context, OnboardingPresentation onboardingPresentation);
}
