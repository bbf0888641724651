package com.veltavo.plus.epg.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Which of the guide's synced rows has focus (by its hash): that row drives the others' scroll. */
class EpgFocusViewModel : ViewModel() {
    private val focusedHash = MutableStateFlow(0)

    fun setFocusedHash(hash: Int) {
        focusedHash.value = hash
    }

    /** Calls [onFocused] with the focused row's hash and each change; cancel the job to stop. */
    fun collectFocusedHash(onFocused: (Int) -> Unit): Job =
        viewModelScope.launch { focusedHash.collect { onFocused(it) } }
}
