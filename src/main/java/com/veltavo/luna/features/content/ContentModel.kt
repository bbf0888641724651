package com.veltavo.luna.features.content

import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.core.models.presentation.ErrorPresentation

/** The content feature's model of the content it serves: the view a page shows when it fails to load. */
interface ContentModel {
    /** The error view for [error] in [errorContainer] (not attached); [retryHandler] loads the page again. */
    fun createErrorView(errorContainer: ViewGroup, error: ErrorPresentation, retryHandler: () -> Unit): View
}
