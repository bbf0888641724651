package com.veltavo.plus.apptentive

import android.app.Application
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Registers the feedback SDK once a loaded config switches the feature on (the config arrives
 * during the splash, after the application has started).
 */
class ApptentiveInitializer(
    private val configCache: ConfigCache2,
    private val featureFlagsUseCase: FeatureFlagsUseCase,
    private val apptentiveWrapper: ApptentiveWrapper,
) {
    fun subscribeToConfig(application: Application) {
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            configCache.configUpdates.filterNotNull().first { featureFlagsUseCase.isApptentiveEnabled() }
            if (!apptentiveWrapper.isRegistered) apptentiveWrapper.register(application)
        }
    }
}
