package com.veltavo.luna.presentation

import com.veltavo.luna.di.DiComponent
import com.veltavo.plus.layouts.presentation.models.LayoutModel

/** Base of the page SDK's activities: an AppCompat activity that takes its collaborators from Koin. */
open class LunaBaseActivity : BaseActivity(), LunaActivity, DiComponent {
    /** The width class of the current window, from the configuration's width in dp. */
    fun getLayoutModel(): LayoutModel = LayoutModel.fromWidthDp(resources.configuration.screenWidthDp)

    override fun currentLayout(): LayoutModel = getLayoutModel()
}
