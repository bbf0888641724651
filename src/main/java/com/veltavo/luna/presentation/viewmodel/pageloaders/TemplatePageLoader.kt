/*
 * Fetches a page, turns it into components with the injected template engine, and hands them to
 * the params' onPageLoaded callback. Each load first clears the shared composite disposable, which
 * cancels the previous subscription, and then registers its own. pageId and routeId are captured
 * while mapping and read again on success for the load report. The report is skipped when the page
 * was preloaded, while failures are always reported and logged.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.DiComponent
import com.veltavo.luna.domain.usecases.PageUseCase
import com.veltavo.luna.features.analytics.AnalyticsTracker
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.TemplateEngine
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Loads a page, builds its components with the template engine and reports the load time
 * unless the page was preloaded.
 */
internal open class TemplatePageLoader(
    private val pageLoaderParams: PageLoaderParams<List<LunaComponent>>,
    private val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: AnalyticsTracker,
    getPageUseCase: PageUseCase,
    private val preLoaded: Boolean
) : PageLoader(
    pageLoadRequest,
    getPageUseCase,
    userAnalyticsFeature
), DiComponent {
    /**
     * Resolved lazily through Koin on first use, which is inside the map step of the first load.
     */
    private val templateEngine: TemplateEngine by inject()

    override fun load(page: Page) {
        // Disposes whatever an earlier load left in the shared composite, so a slower earlier
        // fetch cannot deliver stale components after this one. The composite stays usable
        // afterwards.
        pageLoaderParams.compositeDisposable.clear()
        // Written inside map and read in the success callback; they stay empty if the page has no
        // ids.
        var pageId = ""
        var routeId = ""
        // Taken before the fetch starts, so the reported time covers fetching and component
        // creation. For example, a start at 1000 ms and success at 1350 ms reports 350 ms.
        val startTime = Calendar.getInstance().timeInMillis
        val disposable = getPageSingle(page)
            .map {
                pageId = it.pageId ?: ""
                routeId = it.routeId ?: ""
                templateEngine.createComponents(it, pageLoadRequest)
            }
            .compose(pageLoaderParams.schedulerProvider.invoke())
            .subscribe({ components ->
                val loadTimeMs = Calendar.getInstance().timeInMillis - startTime
                // Preloaded pages still deliver their components below but send no load-time
                // report.
                if (!preLoaded) {
                    reportPageLoaded(pageLoadRequest, pageId, routeId, loadTimeMs)
                }
                pageLoaderParams.onPageLoaded.invoke(components)
            }, {
                // On failure onPageLoaded is never invoked, so the caller keeps its previous
                // components.
                reportPageLoadError(pageLoadRequest)
                Timber.e(it, "Failed to fetch page")
            })
        // Registering here lets the next load's clear() or the owner's disposal cancel this
        // request.
        disposable.addTo(pageLoaderParams.compositeDisposable)
    }
}
