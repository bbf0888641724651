package com.veltavo.luna.core.models.presentation

import android.os.Bundle
import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/**
 * Arguments of a page fragment: the page to load and how the page is shown.
 */
data class PageArguments(
    val pageLoadRequest: PageLoadRequest = PageLoadRequest(),
    val firstPage: Boolean = false,
    val pageTitle: String? = null,
    val isComposeEnabled: Boolean = false,
    val isModal: Boolean = false,
    val isChildPage: Boolean = false,
    val isRootPage: Boolean = true,
) : java.io.Serializable {
    fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY, this@PageArguments) }

    companion object {
        private const val KEY = "luna_page_arguments"

        /** A bundle without page arguments gives the defaults. */
        fun fromBundle(bundle: Bundle?): PageArguments =
            bundle?.getSerializable(KEY, PageArguments::class.java) ?: PageArguments()
    }
}
