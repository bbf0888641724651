package com.veltavo.luna.presentation.interfaces

/** A screen told when one of its pages starts, with the page's start information. */
interface PageStartListener {
    fun onPageStarted(startInfo: com.veltavo.luna.core.models.templateengine.PageLoadRequest)
}
