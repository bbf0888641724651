package com.veltavo.luna.presentation.viewmodel

import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderProvider

/**
 * Base of the view models of the app's own page screens (such as the schedule): a page view model
 * whose screen makes its page loader and tells when its page is ready.
 */
abstract class LunaViewModel : PageViewModel() {
    abstract fun createPageLoaderProvider(): PageLoaderProvider

    override fun createPageLoader(): PageLoaderProvider = createPageLoaderProvider()

    open fun isReady(): Boolean = true

    override fun isPageReady(): Boolean = isReady()
}
