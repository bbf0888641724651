package com.veltavo.plus.infrastructure.deeplink.search

import android.app.SearchManager
import android.content.Intent
import com.veltavo.plus.infrastructure.deeplink.DeeplinkHandler
import timber.log.Timber

/**
 * Handles the search requests a launch can carry (the system's and the assistant's search actions).
 * This build has no search route to open for them, so the query is only recorded in the log;
 * view links are left to the deep-link router.
 */
class DeeplinkSearchHandler : DeeplinkHandler {
    override fun handleIntent(intent: Intent) {
        if (intent.action == Intent.ACTION_SEARCH || intent.action == ASSISTANT_SEARCH_ACTION) {
            Timber.i("Search request: %s", intent.getStringExtra(SearchManager.QUERY))
        }
    }

    private companion object {
        const val ASSISTANT_SEARCH_ACTION = "com.google.android.gms.actions.SEARCH_ACTION"
    }
}
