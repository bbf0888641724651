package com.veltavo.luna.features.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.R
import com.veltavo.luna.core.models.presentation.ErrorPresentation

/** The SDK's own error view, used until the app sets its own: the error overlay with its retry button. */
class DefaultContentModel : ContentModel {
    override fun createErrorView(errorContainer: ViewGroup, error: ErrorPresentation, retryHandler: () -> Unit): View =
        LayoutInflater.from(errorContainer.context)
            .inflate(R.layout.luna_no_internet_error_overlay, errorContainer, false)
            .apply { requireViewById<View>(R.id.retry_button).setOnClickListener { retryHandler() } }
}
