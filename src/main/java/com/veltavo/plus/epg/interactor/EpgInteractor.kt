package com.veltavo.plus.epg.interactor

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.PageFactory

/**
 * What the EPG (TV guide) feature hands the app's page engine: the factory of its guide page, of
 * its day grid page and of the channel rows its pages show.
 */
interface EpgInteractor {
    fun epgPageFactory(): PageFactory

    fun epgGridFactory(): PageFactory

    fun epgContentComponentFactory(): ComponentFactory
}
