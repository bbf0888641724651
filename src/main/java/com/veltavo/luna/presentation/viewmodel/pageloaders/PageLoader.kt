package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.analytics.EventFactory
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.PageUseCase
import com.veltavo.luna.features.analytics.AnalyticsTracker
import io.reactivex.Single

/** Loads the page of [pageRequest] through [pageUseCase] and reports how the load went. */
abstract class PageLoader(
    val pageRequest: PageLoadRequest,
    private val pageUseCase: PageUseCase,
    private val analyticsTracker: AnalyticsTracker,
) {
    /** Loads [page] (its url), delivering the result to the loader's screen. */
    abstract fun load(page: Page)

    /** The page at [page]'s url, with the request's query parameters. */
    protected fun getPageSingle(page: Page): Single<Page> =
        pageUseCase.getPage(page.url, pageRequest.queryParameters().mapValues { it.value.toString() })

    protected fun reportPageLoaded(request: PageLoadRequest, pageId: String, routeId: String, loadTimeMs: Long) {
        analyticsTracker.trackEvent(EventFactory.createPageLoadTiming(pageId, routeId, loadTimeMs), request)
    }

    protected fun reportPageLoadError(request: PageLoadRequest) {
        analyticsTracker.trackEvent(EventFactory.createPageLoadError(), request)
    }
}

/** Starts the loader on its request's page (the url without the query, which the loader adds back). */
fun PageLoader.startLoading() = load(Page(url = pageRequest.url.substringBefore('?')))
