/*
 * On each load request, publishes the request with the latest preloaded page on a shared flow
 * after a short delay, and also passes the load on to PageViewModel. The last non-null preloaded
 * page is kept between loads. Page content is loaded by the default loader provider, wired to
 * requestTransformer and updatePageContent.
 */
package com.veltavo.plus.sportsschedule.mobile.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderProvider
import com.veltavo.luna.presentation.viewmodel.pageloaders.DefaultPageLoaderProvider
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SportsScheduleViewModel(private val dispatcherProvider: DispatcherProvider) : PageViewModel() {

    private var preloadedPage: com.veltavo.luna.core.models.data.Page? = null

    /**
     * Created with no replay, so values emitted while nothing collects pageParameters are lost.
     */
    private val pageParametersFlow = MutableSharedFlow<PageLoadParameters>()
    val pageParameters: Flow<PageLoadParameters> = pageParametersFlow
    private var pageReady: Boolean = false

    override fun loadPage(
        pageLoadRequest: PageLoadRequest,
        preloadedPage: com.veltavo.luna.core.models.data.Page?,
        immediatePageLoad: Boolean,
        forceRefresh: Boolean
    ) {
        // The launch returns at once, so super.loadPage is called without waiting for the delay or
        // the emit.
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            // A null argument keeps the stored page: a load with page A followed by a load with
            // null emits A both times.
            preloadedPage?.let {
                this@SportsScheduleViewModel.preloadedPage = it
            }
            // Short pause before publishing the load parameters
            delay(300)
            // Reads the field rather than the parameter, so the kept page is sent.
            pageParametersFlow.emit(PageLoadParameters(pageLoadRequest, this@SportsScheduleViewModel.preloadedPage))
        }
        super.loadPage(pageLoadRequest, preloadedPage, immediatePageLoad, forceRefresh)
    }

    override fun isPageReady(): Boolean = pageReady

    override fun createPageLoader(): PageLoaderProvider {
        return DefaultPageLoaderProvider(
            PageLoaderParams(
                ::requestTransformer, ::updatePageContent,
                pageLoaderContext()
            )
        )
    }

    data class PageLoadParameters(
        val pageLoadRequest: PageLoadRequest,
        val preloadedPage: com.veltavo.luna.core.models.data.Page?
    )
}
