package com.veltavo.plus.epg.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The guide's shared horizontal scroll position, in pixels from the start of the day. */
class EpgPositionViewModel : ViewModel() {
    private val position = MutableStateFlow(0)

    fun scrollPosition(): StateFlow<Int> = position

    fun currentPosition(): Int = position.value

    /** Runs [onChange] for the current position and each change; cancel the job to stop. */
    fun launchInScope(onChange: () -> Unit): Job =
        viewModelScope.launch { position.collect { onChange() } }

    /** A listener that moves the shared position by what the row it is added to scrolls. */
    fun createScrollListener(): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            position.value = (position.value + dx).coerceAtLeast(0)
        }
    }
}
