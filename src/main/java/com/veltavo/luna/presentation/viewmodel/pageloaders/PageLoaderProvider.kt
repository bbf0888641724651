package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/** Picks the loader of a page request. */
interface PageLoaderProvider {
    fun createLoader(pageLoadRequest: PageLoadRequest): PageLoader
}
