/*
 * Builds the welcome screen configuration synchronously from the cached features config and the
 * paywall setting, then wraps it in an already-completed Single. Each asset falls back to an empty
 * string when the config, its welcome assets or the asset itself is missing.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import io.reactivex.Single

class WelcomePageStateUseCase(
    private val configCache: ConfigCache,
    private val isPaywallDisabledUseCase: IsPaywallDisabledUseCase
) {
    /**
     * The cache reads and the paywall check run eagerly when this is called, before anything
     * subscribes.
     */
    fun getWelcomePageState(): Single<WelcomeConfig> {
        val backgroundPhonePortrait = configCache.getFeaturesConfig()?.welcomePageAssets?.backgroundPhonePortrait ?: ""
        val backgroundTabletPortrait = configCache.getFeaturesConfig()?.welcomePageAssets?.backgroundTabletPortrait ?: ""
        val backgroundTabletLandscape = configCache.getFeaturesConfig()?.welcomePageAssets?.backgroundTabletLandscape ?: ""
        val backgroundTelevision = configCache.getFeaturesConfig()?.welcomePageAssets?.backgroundTelevision ?: ""
        val logoTrainPhone = configCache.getFeaturesConfig()?.welcomePageAssets?.logoTrainPhone ?: ""
        val logoTrainTablet = configCache.getFeaturesConfig()?.welcomePageAssets?.logoTrainTablet ?: ""
        // Logo variants cover phone, tablet and television only; unlike the tablet background,
        // there is no landscape-specific logo.
        val logoTrainTelevision = configCache.getFeaturesConfig()?.welcomePageAssets?.logoTrainTelevision ?: ""
        // The browse button is shown exactly when the paywall is disabled; sign-up and promotional
        // copy start false here (the paywall view model sets them).
        val showBrowseButton = isPaywallDisabledUseCase()

        // Single.just captures the values computed above at call time, so subscribers see the
        // state as of this call, not as of subscription.
        return Single.just(
            WelcomeConfig(
                backgroundPhonePortrait = backgroundPhonePortrait,
                backgroundTabletPortrait = backgroundTabletPortrait,
                backgroundTabletLandscape = backgroundTabletLandscape,
                backgroundTelevision = backgroundTelevision,
                logoTrainPhone = logoTrainPhone,
                logoTrainTablet = logoTrainTablet,
                logoTrainTelevision = logoTrainTelevision,
                showBrowseButton = showBrowseButton,
                showSignUpButton = false,
                showPromotionalCopy = false
            )
        )
    }
}
