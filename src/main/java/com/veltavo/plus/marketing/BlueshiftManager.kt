/*
 * Holds back the marketing SDK's wiring until a config update arrives that passes isEnabled. It
 * then registers the in-app message handler for activity lifecycle events and keeps the SDK's user
 * identity in step with the login state and active profile. BlueshiftPreferences remembers the
 * last identified profile so that a matching emission is skipped.
 */
package com.veltavo.plus.marketing

import android.app.Application
import android.content.Context
import com.blueshift.Blueshift
import com.blueshift.BlueshiftAppPreferences
import com.blueshift.model.UserInfo
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.common.profile.domain.usecases.ProfileIdFlowUseCase
import com.veltavo.plus.config.domain.models.isVersionAtLeast
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

/**
 * Starts the marketing SDK once the loaded config switches it on for this app version: in-app
 * messages follow the screen in front, and the SDK knows the signed-in user's active profile (no
 * one when signed out).
 */
internal class BlueshiftManager(
    private val blueshiftInstance: Blueshift,
    private val iamActivityHandler: InAppMessageActivityHandler,
    blueshiftAppPreferences: BlueshiftAppPreferences,
    private val loginFeature: LoginFeature,
    userFeature: UserFeature,
    private val blueshiftPreferences: BlueshiftPreferences,
    private val configCache: ConfigCache2,
    private val application: Application,
    private val profileIdFlowUseCase: ProfileIdFlowUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val localConfigDataSource: LocalConfigDataSource,
) {
    fun initialize() {
        CoroutineScope(SupervisorJob() + dispatcherProvider.main).launch {
            // Suspends until a config update arrives for which isEnabled is true; isEnabled
            // ignores the emitted value and rereads the cache. If no such update comes, nothing
            // below runs.
            configCache.configUpdates.first { isEnabled() }
            application.registerActivityLifecycleCallbacks(iamActivityHandler)
            // combine waits until both flows have emitted, then emits again on each change of
            // either. LoggedIn with profile p1 gives p1, and any other state gives null, so
            // signing out identifies null.
            loginFeature.observeLoginState().asFlow()
                .combine(profileIdFlowUseCase()) { state, profileId -> profileId.takeIf { state == AuthState.LoggedIn } }
                .collect { identify(it) }
        }
    }

    /** Hands the SDK's stored user info to [update] and saves what it gives back. */
    fun updateUserInfo(context: Context, update: (UserInfo) -> UserInfo) {
        update(UserInfo.getInstance(context)).save(context)
    }

    private fun isEnabled(): Boolean {
        val feature = configCache.getFeaturesConfig()?.blueShiftFeature ?: return false
        // Both the feature's enabled flag and the isVersionAtLeast check of the app's version name
        // against the feature's value must hold.
        return feature.enabled && isVersionAtLeast(localConfigDataSource.getLocalConfig().appVersionName, feature.value)
    }

    private fun identify(profileId: String?) {
        // Skips only when the id equals both the stored id and the SDK's customerId. If the
        // preference holds p1 but customerId is null, p1 is identified again.
        if (profileId == blueshiftPreferences.identifiedProfileId && profileId == blueshiftInstance.customerId) return
        blueshiftInstance.identifyUser(profileId)
        blueshiftPreferences.identifiedProfileId = profileId
    }
}
