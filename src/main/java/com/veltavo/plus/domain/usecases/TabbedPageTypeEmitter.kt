/*
 * Pushes a tab page event into a shared BehaviorSubject, which also replays the latest event to
 * later subscribers.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer

class TabbedPageTypeEmitter(
    private val tabbedComponentPageType: io.reactivex.subjects.BehaviorSubject<TabbedPageTabsContainer.Event>
) {
    fun setPageType(type: TabbedPageTabsContainer.Event) = tabbedComponentPageType.onNext(type)
}
