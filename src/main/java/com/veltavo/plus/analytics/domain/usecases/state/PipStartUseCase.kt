/*
 * Saves a state event that marks the PIP state as started; it takes no input and sends only fixed
 * values.
 */
package com.veltavo.plus.analytics.domain.usecases.state

import com.veltavo.android.events.payloads.StatePayload
import com.veltavo.android.events.payloads.enums.StateNameType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadStateType
import com.veltavo.plus.analytics.repositories.StateEventRepository

internal class PipStartUseCase(
    private val stateEventRepository: StateEventRepository
) {

    suspend fun sendPipStart() {
        // Mirrors the call in PipEndUseCase, which sends the same PIP name with END values
        // instead.
        stateEventRepository.saveState(
            PayloadStateType.STATE_START.value,
            StateNameType.PIP,
            StatePayload.ActionType.START
        )
    }
}
