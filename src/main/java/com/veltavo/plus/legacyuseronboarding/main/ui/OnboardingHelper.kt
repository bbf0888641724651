package com.veltavo.plus.legacyuseronboarding.main.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingPresentation
import com.veltavo.plus.legacyuseronboarding.main.presentation.models.OnboardingModel
import kotlinx.coroutines.launch

/**
 * Joins a screen's onboarding presentation to the navigator that shows it: the dialog's texts go
 * to the navigator (its logEvent takes the title, message, target url and button labels), and
 * the page the positive button asks for is opened.
 */
class OnboardingHelper {
    fun attach(context: Context, owner: LifecycleOwner, presentation: OnboardingPresentation, navigator: OnboardingNavigator) {
        navigator.launch(context, presentation)
        owner.lifecycleScope.launch {
            presentation.uiState.collect { model ->
                when (model) {
                    is OnboardingModel.Dialog -> navigator.logEvent(
                        model.title,
                        model.message,
                        model.positiveButtonTargetUrl,
                        model.positiveButtonLabel,
                        model.negativeButtonLabel,
                    )
                    is OnboardingModel.OpenUrl -> navigator.openUrl(model.url)
                    OnboardingModel.Hidden -> Unit
                }
            }
        }
    }
}
