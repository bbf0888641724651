package com.veltavo.plus.common.profile.data.states

import com.veltavo.plus.common.profile.domain.usecases.ProfileIdFlowUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The watching profile for the whole process: invoked once at startup, it follows the active
 * profile id from then on, so the id is known before a screen asks for it.
 */
class ProfileStateStore(
    private val profileIdFlowUseCase: ProfileIdFlowUseCase,
    dispatcherProvider: DispatcherProvider,
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)
    private val activeProfileId = MutableStateFlow<String?>(null)

    /** The active profile id; null until it is first read. */
    val state: StateFlow<String?> get() = activeProfileId

    operator fun invoke() {
        scope.launch {
            profileIdFlowUseCase().collect { activeProfileId.value = it }
        }
    }
}
