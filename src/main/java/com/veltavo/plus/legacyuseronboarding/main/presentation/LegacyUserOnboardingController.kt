package com.veltavo.plus.legacyuseronboarding.main.presentation

import com.veltavo.plus.legacyuseronboarding.data.datasources.LegacyUserOnboardingConfigSource
import com.veltavo.plus.legacyuseronboarding.data.datasources.LegacyUserOnboardingPersistence
import com.veltavo.plus.legacyuseronboarding.main.presentation.models.OnboardingModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The splash's legacy-user onboarding: shown once, when the config switches it on for this app
 * version and carries its texts. The positive button opens the config's page; every close of the
 * dialog marks it shown and hands back to the splash through the callback.
 */
internal class LegacyUserOnboardingController(
    private val configSource: LegacyUserOnboardingConfigSource,
    private val persistence: LegacyUserOnboardingPersistence,
) : OnboardingController {
    private val state = MutableStateFlow<OnboardingModel>(OnboardingModel.Hidden)
    private var onFinished: (() -> Unit)? = null
    private var scope: CoroutineScope? = null

    override fun getUiState(): Flow<OnboardingModel> = state

    override fun showWithCallback(callback: () -> Unit, scope: CoroutineScope) {
        onFinished = callback
        this.scope = scope
    }

    override suspend fun shouldShowOnboarding(): Boolean {
        val payload = configSource.legacyUserOnboardingPayload.orNull()
        if (payload == null || !configSource.shouldShowOnboarding() || persistence.isLegacyUserOnboardingShown()) {
            return false
        }
        state.value = OnboardingModel.Dialog(
            title = payload.title.orEmpty(),
            message = payload.message.orEmpty(),
            positiveButtonTargetUrl = payload.positiveButtonTargetUrl.orEmpty(),
            positiveButtonLabel = payload.positiveButtonLabel.orEmpty(),
            negativeButtonLabel = payload.negativeButtonLabel.orEmpty(),
        )
        return true
    }

    override fun onNextClicked() {
        (state.value as? OnboardingModel.Dialog)?.let { state.value = OnboardingModel.OpenUrl(it.positiveButtonTargetUrl) }
    }

    override fun onBackClicked() {
        state.value = OnboardingModel.Hidden
        scope?.launch {
            persistence.markLegacyUserOnboardingShown()
            onFinished?.invoke()
        }
    }
}
