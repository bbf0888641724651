package com.veltavo.luna.features

import com.veltavo.luna.features.content.ContentModel

/** The SDK's pages: the app's factory of the view a page shows when it fails to load. */
class PageFeature {
    /** The app's error view factory; null until the app sets one. */
    var errorViewFactory: ContentModel? = null
        private set

    fun setErrorViewFactory(factory: ContentModel) {
        errorViewFactory = factory
    }
}
