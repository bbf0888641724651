package com.veltavo.plus.epg.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Whether the guide's day view is hidden; the channel view's visibility drives it. */
class DayViewModel : ViewModel(), ChannelVisibleViewModel {
    private val hidden = MutableStateFlow(false)

    override fun setVisible(visible: Boolean) {
        hidden.value = !visible
    }

    /** Calls [onHidden] with the current state and each change; cancel the job to stop. */
    fun observeHidden(onHidden: (Boolean) -> Unit): Job =
        viewModelScope.launch { hidden.collect { onHidden(it) } }
}
