package com.veltavo.plus.epg.presentation.viewmodels

/** Shows or hides the guide's channel view (such as when another day is picked). */
interface ChannelVisibleViewModel {
    fun setVisible(visible: Boolean)
}
