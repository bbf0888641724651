package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri

/**
 * Holds the last "action" query parameter read from a show deep link until cleared.
 */
class DeepLinkActionHandler {
    var action: String? = null

    fun clearAction() {
        action = null
    }

    fun loadActionFrom(uri: Uri) {
        action = uri.getQueryParameter("action")
    }

    /**
     * Null when no action is stored; otherwise true only for "favorite".
     */
    /** Whether a link's action still waits to be carried out. */
    fun hasPendingDeepLink(): Boolean? = action != null

    fun isFavorite(): Boolean? {
        return action?.let { it == "favorite" }
    }

    companion object
}
