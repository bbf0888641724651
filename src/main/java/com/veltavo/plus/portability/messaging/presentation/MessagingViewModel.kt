package com.veltavo.plus.portability.messaging.presentation

import androidx.lifecycle.ViewModel
import com.veltavo.luna.core.models.domain.EuPortabilityState
import com.veltavo.luna.domain.repository.EuPortabilityRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The EU portability status the account screen tells the user: the answer kept in
 * [euPortabilityRepository]; null while he has given none.
 */
class MessagingViewModel(private val euPortabilityRepository: EuPortabilityRepository) : ViewModel() {
    private val status = MutableStateFlow(euPortabilityRepository.getState())
    val portabilityStatus: StateFlow<EuPortabilityState?> = status

    /** Reads the kept answer again (after the portability page saved a new one). */
    fun refresh() {
        status.value = euPortabilityRepository.getState()
    }
}
