/*
 * Passes key presses on as pairs of a KeyPress and the raw KeyEvent through a shared flow that
 * collectors observe.
 */
package com.veltavo.luna.mobile.presentation.viewmodel

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class KeyEventViewModel : ViewModel() {

    /**
     * With no replay or buffer, emit waits for active collectors, and events sent while nobody
     * collects are lost.
     */
    private val _keyEvents = MutableSharedFlow<Pair<KeyPress, KeyEvent?>>()
    val keyEvents: SharedFlow<Pair<KeyPress, KeyEvent?>> = _keyEvents

    fun emitKeyEvent(keyCode: Int, keyEvent: KeyEvent?): Job {
        return viewModelScope.launch { _keyEvents.emit(KeyPress(keyCode) to keyEvent) }
    }
}
