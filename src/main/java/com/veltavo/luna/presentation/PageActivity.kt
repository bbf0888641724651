package com.veltavo.luna.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.newCommons.isTablet

/** The screen that opens one page of the SDK, for the page request it was started with. */
class PageActivity : AppCompatActivity() {
    /** The page this screen opens. */
    val pageLoadRequest: PageLoadRequest?
        get() = intent.getSerializableExtra(EXTRA_REQUEST) as? PageLoadRequest

    /** Whether the page opens over the search (full screen). */
    val isSearchActive: Boolean
        get() = intent.getBooleanExtra(EXTRA_SEARCH_ACTIVE, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = pageLoadRequest?.url
    }

    companion object {
        private const val EXTRA_REQUEST = "luna_page_request"
        private const val EXTRA_SEARCH_ACTIVE = "luna_page_search_active"

        /**
         * Opens the page in the SDK's page screen ([LunaPageActivity]: its page loader loads and shows
         * the page); that screen doesn't read [isSearchActive].
         */
        @Suppress("UNUSED_PARAMETER")
        fun start(context: Context, config: PageLoadRequest, isSearchActive: Boolean) =
            LunaPageActivity.start(context, config, context.isTablet())
    }
}
