package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.analytics.EventFactory
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import com.veltavo.luna.domain.usecases.PageUseCase
import com.veltavo.luna.features.analytics.AnalyticsTracker
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.templateengine.TemplateEngine.Pagination.Companion.PAGE_SIZE
import io.reactivex.rxkotlin.addTo
import org.koin.core.context.GlobalContext

/**
 * Loads the page of [pageRequest] through [pageUseCase] and reports how the load went. The loaders
 * of templates build the page's components; a plain loader (made with [PageLoaderParams] of a
 * [Page]) hands the page itself on, as a screen's reload does.
 */
open class PageLoader(
    val pageRequest: PageLoadRequest,
    private val pageUseCase: PageUseCase,
    private val analyticsTracker: AnalyticsTracker,
) {
    private var pageParams: PageLoaderParams<Page>? = null

    /** A plain loader that delivers pages to [params], with the app's page use case and tracker. */
    constructor(params: PageLoaderParams<Page>) : this(
        PageLoadRequest(),
        GlobalContext.get().get<GetPageFromUrlUseCase>(),
        GlobalContext.get().get<AnalyticsTracker>(),
    ) {
        pageParams = params
    }

    /** This plain loader, for [request]. */
    fun load(request: PageLoadRequest): PageLoader =
        PageLoader(request, pageUseCase, analyticsTracker).also { it.pageParams = pageParams }

    /** Loads [page] (its url), delivering the result to the loader's screen. */
    open fun load(page: Page) {
        val params = pageParams ?: return
        params.compositeDisposable.clear()
        getPageSingle(page)
            .compose(params.schedulerProvider.invoke())
            .subscribe(params.onPageLoaded) { reportPageLoadError(pageRequest) }
            .addTo(params.compositeDisposable)
    }

    /** The page at [page]'s url, with the request's query parameters and the first page size of its collections the config names. */
    protected fun getPageSingle(page: Page) =
        pageUseCase.getPage(page.url, pageRequest.queryParameters().mapValues { it.value.toString() } + firstPageSize())

    /** None for a schedule's day (pf[day]: the guide's and the sport schedule's day pages), whose sections ask for no next page. */
    private fun firstPageSize() = GlobalContext.get().getOrNull<TemplateEngine>()?.pagination
        ?.takeIf { "pf[day]" !in pageRequest.queryParameters() }
        ?.let { mapOf(PAGE_SIZE to it.initialPageSize.toString()) }.orEmpty()

    protected fun reportPageLoaded(request: PageLoadRequest, pageId: String, routeId: String, loadTimeMs: Long) {
        analyticsTracker.trackEvent(EventFactory.createPageLoadTiming(pageId, routeId, loadTimeMs), request)
    }

    protected fun reportPageLoadError(request: PageLoadRequest) {
        analyticsTracker.trackEvent(EventFactory.createPageLoadError(), request)
    }
}

/** Starts the loader on its request's page (the url without the query, which the loader adds back). */
fun PageLoader.startLoading() = load(Page(url = pageRequest.url.substringBefore('?')))
