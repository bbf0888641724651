/*
 * Saves a state event that marks the PIP state as ended; it takes no input and sends only fixed
 * values.
 */
package com.veltavo.plus.analytics.domain.usecases.state

import com.veltavo.android.events.payloads.StatePayload
import com.veltavo.android.events.payloads.enums.StateNameType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadStateType
import com.veltavo.plus.analytics.repositories.StateEventRepository

internal class PipEndUseCase(
    private val stateEventRepository: StateEventRepository
) {

    suspend fun sendPipEnd() {
        // Mirrors the call in PipStartUseCase, which sends the same PIP name with START values
        // instead.
        stateEventRepository.saveState(
            PayloadStateType.STATE_END.value,
            StateNameType.PIP,
            StatePayload.ActionType.END
        )
    }
}
