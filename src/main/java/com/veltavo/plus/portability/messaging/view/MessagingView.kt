package com.veltavo.plus.portability.messaging.view

import android.view.View
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.domain.EuPortabilityState
import com.veltavo.plus.portability.messaging.presentation.MessagingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shows the EU portability status of a [MessagingViewModel] in a panel of [MessagingPanelCreator]. */
class MessagingView {
    /** Follows the view model's status in [panel] for as long as [scope] lives. */
    fun attach(panel: View, viewModel: MessagingViewModel, scope: CoroutineScope) {
        val text = panel as TextView
        scope.launch {
            viewModel.portabilityStatus.collect { state ->
                val message = when (state) {
                    EuPortabilityState.Confirmed -> R.string.portability_status_confirmed
                    EuPortabilityState.Rejected -> R.string.portability_status_rejected
                    null -> null
                }
                text.visibility = if (message == null) View.GONE else View.VISIBLE
                message?.let(text::setText)
            }
        }
    }
}
