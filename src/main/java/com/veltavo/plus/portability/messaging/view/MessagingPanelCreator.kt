package com.veltavo.plus.portability.messaging.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R

/** Makes the panel that shows the EU portability status: a text, hidden until there is a status. */
class MessagingPanelCreator {
    fun create(context: Context): View = TextView(context).apply {
        id = R.id.portabilityStatusMessage
        visibility = View.GONE
        val padding = resources.getDimensionPixelSize(R.dimen.portability_status_padding)
        setPadding(padding, padding, padding, padding)
    }
}
