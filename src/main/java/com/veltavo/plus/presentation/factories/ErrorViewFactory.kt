/*
 * Builds the view shown when content fails to load. It inflates a no-internet layout for
 * ErrorPresentation.NoInternet and a general error layout for any other error. It then gives the
 * text and retry button, together with the retry callback, to the ErrorViewPresenter, and wires
 * the button's click to that callback itself.
 */
package com.veltavo.plus.presentation.factories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.presentation.ErrorPresentation
import com.veltavo.luna.features.content.ContentModel
import com.veltavo.plus.ui.components.utils.helpers.ErrorViewPresenter

class ErrorViewFactory(private val dtcPageErrorViewHelper: ErrorViewPresenter) : ContentModel {
    /**
     * The layout is inflated against the container only to take its layout parameters
     * (attachToRoot is false), so the caller must add the returned view to a parent.
     */
    override fun createErrorView(errorContainer: ViewGroup, error: ErrorPresentation, retryHandler: () -> Unit): View = (LayoutInflater.from(errorContainer.context).inflate(
        if (error is ErrorPresentation.NoInternet) R.layout.luna_no_internet_error_overlay else R.layout.error_content,
        errorContainer,
        false,
    ) as ViewGroup).apply {
        val errorInfo: TextView = this.requireViewById(R.id.error_info)
        val retryButton: Button = this.requireViewById(R.id.retry_button)
        val context = errorContainer.context

        dtcPageErrorViewHelper.setRetryHandler(retryHandler)
        dtcPageErrorViewHelper.displayError(context, errorInfo, retryButton, error)

        // This runs after displayError, so it replaces any click listener already set on the
        // button with one that calls retryHandler.
        findViewById<View>(R.id.retry_button)?.setOnClickListener { retryHandler() }
    }
}
