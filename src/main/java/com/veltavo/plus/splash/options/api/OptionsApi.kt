package com.veltavo.plus.splash.options.api

import android.view.View
import androidx.core.view.isVisible
import com.veltavo.plus.splash.navigation.api.SplashNavigationOptions

/**
 * The splash's debug options: shown only where the splash stops for them (direct navigation), the
 * settings button opens the settings and the skip button goes on to onboarding.
 */
class OptionsApi(private val navigationOptions: SplashNavigationOptions) {
    fun setup(settingsButton: View, skipButton: View, settingsAction: () -> Unit, skipAction: () -> Unit) {
        val shown = navigationOptions.isDirectNavigationEnabled()
        settingsButton.isVisible = shown
        skipButton.isVisible = shown
        settingsButton.setOnClickListener { settingsAction() }
        skipButton.setOnClickListener { skipAction() }
    }
}
