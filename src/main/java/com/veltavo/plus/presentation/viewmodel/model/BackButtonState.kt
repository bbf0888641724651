package com.veltavo.plus.presentation.viewmodel.model

/** What a hero's back button shows; the channel hero shows the button only while isVisible. */
sealed class BackButtonState {
    data class BackButtonVisible(val isVisible: Boolean) : BackButtonState()
}
