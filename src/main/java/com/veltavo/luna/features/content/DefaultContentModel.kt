package com.veltavo.luna.features.content

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltavo.luna.core.models.presentation.ErrorPresentation

/** The content model a content feature starts with, until the app sets its own. */
class DefaultContentModel : ContentModel {
    /** A plain line naming the error; tapping it retries. */
    override fun createErrorView(errorContainer: ViewGroup, error: ErrorPresentation, retryHandler: () -> Unit): View =
        TextView(errorContainer.context).apply {
            text = error.toString()
            setOnClickListener { retryHandler() }
        }
}
