package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.PageUseCase
import com.veltavo.luna.features.analytics.AnalyticsTracker
import com.veltavo.luna.templateengine.LunaComponent

/** Loads a show's page (a request the navigation turned into a show request); never a preload. */
internal class ShowPageLoader(
    pageLoaderParams: PageLoaderParams<List<LunaComponent>>,
    pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: AnalyticsTracker,
    getPageUseCase: PageUseCase,
) : TemplatePageLoader(pageLoaderParams, pageLoadRequest, userAnalyticsFeature, getPageUseCase, preLoaded = false)
