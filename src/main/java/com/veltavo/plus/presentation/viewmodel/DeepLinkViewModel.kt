/*
 * Wraps a DeepLinkActionHandler for the UI: one call clears the handler's action, and the other
 * returns its isFavorite result, with null treated as false.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.veltavo.plus.infrastructure.deeplink.DeepLinkActionHandler

class DeepLinkViewModel(
    private val deepLinkActionHandler: DeepLinkActionHandler
) : ViewModel() {
    fun performDeepLinkAction() {
        deepLinkActionHandler.clearAction()
    }

    fun hasPendingDeepLink(): Boolean {
        return deepLinkActionHandler.isFavorite() ?: false
    }
}
