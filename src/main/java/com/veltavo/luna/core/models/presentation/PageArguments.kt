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
    /** Whether the page shows its content as soon as it arrives (false for a page kept over a rotation). */
    val pageParameters: Boolean = true,
    /** A page handed over already loaded, shown as it is; null to load it. */
    val pageOptions: com.veltavo.luna.core.models.data.Page? = null,
) : java.io.Serializable {
    /** The arguments of a page opened by navigation ([request]), as the navigators name them. */
    constructor(request: PageLoadRequest, pageTitle: String? = null, firstPage: Boolean = false) :
        this(pageLoadRequest = request, firstPage = firstPage, pageTitle = pageTitle)

    /** The page the screen starts with. */
    val startInfo: PageLoadRequest get() = pageLoadRequest

    fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY, this@PageArguments) }

    companion object {
        private const val KEY = "luna_page_arguments"

        /** A bundle without page arguments gives the defaults. */
        fun fromBundle(bundle: Bundle?): PageArguments =
            bundle?.getSerializable(KEY, PageArguments::class.java) ?: PageArguments()
    }
}
