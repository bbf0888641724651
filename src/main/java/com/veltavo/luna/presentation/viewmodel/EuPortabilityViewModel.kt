/*
 * Turns EU portability statuses into saved states. Confirmed and Rejected are saved through the
 * repository and then announced on updates, and any other status is ignored.
 */
package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.veltavo.luna.core.models.domain.EuPortabilityState
import com.veltavo.luna.domain.repository.EuPortabilityRepository

import kotlin.Unit

class EuPortabilityViewModel(
    private val euPortabilityRepository: EuPortabilityRepository
) : ViewModel() {

    val updates = MutableLiveData<Unit>()

    fun onStatusChanged(status: EuPortabilityStatus) {
        when (status) {
            is EuPortabilityStatus.Confirmed -> updateState(EuPortabilityState.Confirmed)
            is EuPortabilityStatus.Rejected -> updateState(EuPortabilityState.Rejected)
            else -> {
                /* We don't react to other statuses */
            }
        }
    }

    fun updateState(state: EuPortabilityState) {
        euPortabilityRepository.saveState(state)
        // postValue may be called from any thread, and values posted before the main thread
        // handles them reach observers as a single update.
        updates.postValue(Unit)
    }
}
