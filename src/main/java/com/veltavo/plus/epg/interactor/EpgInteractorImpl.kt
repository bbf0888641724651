/*
 * Builds the guide's page-engine factories on demand: each call returns a new factory, and the
 * channel row factory gets a lambda that reads the slot width from resources.
 */
package com.veltavo.plus.epg.interactor

import android.content.Context
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.PageFactory
import com.veltavo.plus.epg.ui.factories.EpgChannelComponentFactory
import com.veltavo.plus.epg.ui.factories.EpgGridPageFactory
import com.veltavo.plus.epg.ui.factories.EpgPageFactory

/** The guide's factories: its page, its day page and its channel rows, sized for [context]'s screen. */
class EpgInteractorImpl(private val context: Context) : EpgInteractor {
    override fun epgPageFactory(): PageFactory = EpgPageFactory()

    override fun epgGridFactory(): PageFactory = EpgGridPageFactory()

    /**
     * The width is read each time the lambda runs, not when the factory is made.
     */
    override fun epgContentComponentFactory(): ComponentFactory =
        EpgChannelComponentFactory { context.resources.getDimensionPixelSize(com.veltavo.discoveryplus.mobile.apac.R.dimen.epg_time_slot_width) }
}
