/*
 * Chooses the page loader for a load request by its hook type. URL and SHOW requests each get the
 * shared loader params, the request itself, and dependencies resolved from Koin. Only the URL
 * loader receives the preLoaded flag.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.luna.di.DiComponent
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import com.veltavo.luna.templateengine.LunaComponent
import org.koin.core.component.get

class PageLoaderFactory(
    private val pageLoaderParams: PageLoaderParams<List<LunaComponent>>,
    private val preLoaded: Boolean = false
) : PageLoaderProvider, DiComponent {
    /**
     * A new loader is built on every call, so loaders are never reused across requests. Any hook
     * type other than URL or SHOW throws IllegalArgumentException.
     */
    override fun createLoader(pageLoadRequest: PageLoadRequest): PageLoader =
        when (pageLoadRequest.hookType) {
            TemplateHookType.URL -> TemplatePageLoader(
                pageLoaderParams,
                pageLoadRequest,
                get(),
                get<GetPageFromUrlUseCase>(),
                preLoaded
            )
            TemplateHookType.SHOW -> ShowPageLoader(
                pageLoaderParams,
                pageLoadRequest,
                get(),
                get<GetPageFromUrlUseCase>()
            )
            else -> throw IllegalArgumentException("Unhandled type")
        }
}
