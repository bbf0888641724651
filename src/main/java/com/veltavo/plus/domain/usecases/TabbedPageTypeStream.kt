/*
 * Returns the injected BehaviorSubject of tab container events as it is, so callers can both emit
 * and observe, and new subscribers get the latest event.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer
import io.reactivex.subjects.BehaviorSubject

class TabbedPageTypeStream(
    private val tabbedComponentPageType: BehaviorSubject<TabbedPageTabsContainer.Event>
) {
    fun getTabbedPageType() = tabbedComponentPageType
}
