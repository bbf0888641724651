package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.veltavo.luna.di.DiComponent
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderProvider
import com.veltavo.luna.templateengine.LunaComponent

/**
 * Base of the view models of the app's own page screens (such as the schedule): the screen makes
 * its page loader, holds the page's components and tells when its page is ready.
 */
abstract class LunaViewModel : ViewModel(), DiComponent {
    /** The components of the page shown. */
    var components: List<LunaComponent> = emptyList()
        protected set

    val pageLoaderProvider: PageLoaderProvider by lazy { createPageLoaderProvider() }

    abstract fun createPageLoaderProvider(): PageLoaderProvider

    open fun isReady(): Boolean = true
}
