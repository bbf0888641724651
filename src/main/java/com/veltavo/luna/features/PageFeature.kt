package com.veltavo.luna.features

import com.veltavo.luna.di.DiComponent
import com.veltavo.luna.features.content.ContentModel
import org.koin.core.component.get

/** The SDK's pages: the app's factory of the view a page shows when it fails to load. */
class PageFeature : DiComponent {
    /** The page screens create their error view with the content feature's model: the app's factory replaces the default. */
    fun setErrorViewFactory(factory: ContentModel) {
        get<ContentFeature>().content = factory
    }
}
