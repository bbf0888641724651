/*
 * Keeps the tab links and selected index for a tabbed browse screen and sends page-load and browse
 * analytics only when the selected index changes. updateTabs passes new link data to
 * setSelectedIndex, which calls trackTabSelected and then trackScreenLoad.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.luna.core.models.data.Link
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.ui.components.views.tabbed.links.LinksComponentView

class TabbedBrowseViewModel(
    private val screenLoadTimer: ScreenLoadTimer,
    private val analyticsService: AnalyticsFacade,
) :
    ViewModel() {

    companion object {
        const val UNKNOWN_TAB_INDEX = -1
    }

    private var contentItems: List<Link> = listOf()
    private var selectedIndex = UNKNOWN_TAB_INDEX

    fun getContentItems(): List<Link> {
        return contentItems
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * Only the first model's links are used. If they equal the current list element by element,
     * the selection is kept; otherwise the model's defaultIndex, or -1, is used. For example, with
     * index 2 selected and the same links arriving, nothing is tracked.
     */
    fun updateTabs(model: List<LinksComponentView.LinksComponentModel>) {
        // We should not reset current selected index until we have different browseLinks list
        val newContentItems = model.firstOrNull()?.links ?: listOf()

        val newSelectedIndex = if (newContentItems == contentItems) {
            // same tabs data. So keep current selected index
            selectedIndex
        } else {
            model.firstOrNull()?.defaultIndex ?: UNKNOWN_TAB_INDEX
        }

        contentItems = newContentItems
        setSelectedIndex(newSelectedIndex)
    }

    /**
     * Tracking runs before the field is updated. An index outside contentItems, such as -1, is
     * stored but tracks nothing, because getOrNull returns null.
     */
    fun setSelectedIndex(index: Int) {
        if (selectedIndex != index) {
            trackTabSelected(index)
        }

        selectedIndex = index
    }

    fun trackTabSelected(index: Int) {
        val link = contentItems.getOrNull(index)
        link?.let {
            analyticsService.trackPageLoad(link.title ?: link.name ?: "")
            trackScreenLoad(link.title)
        }
    }

    /**
     * Both start timestamps are set just before the times are read; the title, or an empty string,
     * is sent as the content id.
     */
    fun trackScreenLoad(pageTitle: String?) {
        screenLoadTimer.setContentLoadStartTimestamp()
        screenLoadTimer.setScreenPaintStartTimestamp()
        analyticsService.triggerBrowseEvent(
            contentLoadTime = screenLoadTimer.getContentLoadTime(),
            screenPaintTime = screenLoadTimer.getScreenPaintTime(),
            contentId = pageTitle ?: "",
        )
    }
}
