package com.veltavo.luna.core.models.presentation

import android.os.Bundle
import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/** How the load of a page goes. */
sealed class PageLoadState {
    object Loading : PageLoadState()

    /** The page arrived. */
    object Success : PageLoadState()

    /** The page and its components are shown. */
    object Complete : PageLoadState()

    /** The load failed: [code] the HTTP status (0 without one), [reason] the page's error kind. */
    data class Error(val code: Int, val reason: Int) : PageLoadState()
}

/** What the page's screen is asked to do. */
sealed class PageUiEvent {
    /** The page was loaded again. */
    object Refresh : PageUiEvent()

    object ScrollToTop : PageUiEvent()
}

/** What a page screen shows. */
sealed class ScreenState {
    object Initializing : ScreenState()

    object Empty : ScreenState()

    /** The page's [componentCount] components, with [itemCount] items between them. */
    data class Content(val itemCount: Int = 0, val componentCount: Int = 0) : ScreenState()
}

/** The arguments of a page loader fragment: the page to load, and whether it shows search results. */
data class PageLoaderArguments(
    val pageLoadRequest: PageLoadRequest,
    val isSearch: Boolean = false,
) {
    fun toBundle(): Bundle = PageArguments(pageLoadRequest, firstPage = true).toBundle().apply {
        putBoolean(KEY_IS_SEARCH, isSearch)
    }

    companion object {
        private const val KEY_IS_SEARCH = "luna_page_is_search"

        fun fromBundle(bundle: Bundle?): PageLoaderArguments =
            PageLoaderArguments(PageArguments.fromBundle(bundle).pageLoadRequest, bundle?.getBoolean(KEY_IS_SEARCH) == true)
    }
}
