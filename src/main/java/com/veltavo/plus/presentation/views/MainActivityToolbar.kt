/*
 * Adds analytics and feedback tracking to the shared Luna toolbar. On page load it pads the page's
 * list at the bottom, records the screen orientation as the screen index and remembers the page
 * route. On a nav bar click it maps that route to a screen name, sends a menu-bar click event and
 * reports the item's id to the feedback tracker. The analytics view model is resolved from the
 * host only on first use.
 */
package com.veltavo.plus.presentation.views

import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.domain.DomainItem
import com.veltavo.luna.core.models.domain.PageLink
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.presentation.LunaMainActivityToolbar
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.extensions.applyBottomPadding
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainActivityToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LunaMainActivityToolbar(context, attrs, defStyleAttr), KoinComponent {

    private val trackedViewModel: Lazy<AnalyticsTrackingViewModel> = lazy {
        // Runs on first access, so the toolbar must by then be attached to a view tree with a
        // store owner, or the !! throws.
        val owner = rootView.findViewTreeViewModelStoreOwner()!!
        // The view model is shared with whichever activity or fragment hosts this toolbar
        val viewModelLazy: Lazy<AnalyticsTrackingViewModel> = when (owner) {
            is ComponentActivity -> owner.viewModel()
            is Fragment -> owner.viewModel()
            else -> throw IllegalArgumentException()
        }
        viewModelLazy.value
    }

    private val apptentiveTracker: Lazy<FeedbackTracker> = inject()

    /**
     * Route from the most recent onPageLoaded; it stays as initialised until the first load.
     */
    private var currentPage: String = ""

    override fun onPageLoaded(homeItem: TemplateItem?, targetPage: String, recyclerView: RecyclerView?) {
        super.onPageLoaded(homeItem, targetPage, recyclerView)
        recyclerView?.applyBottomPadding()
        trackedViewModel.value.setScreenIndex(resources.configuration.orientation)
        currentPage = targetPage
    }

    override fun onNavBarItemClicked(navBarItem: DomainItem) {
        super.onNavBarItemClicked(navBarItem)
        // Sets the current screen before the click event is triggered.
        trackCurrentPage()
        with(trackedViewModel.value) {
            triggerClickEvent(
                alternateId = navBarItem.title,
                elementTitle = navBarItem.title,
                index = 0,
                element = PayloadType.MENU_BAR.value,
                targetText = navBarItem.title,
                targetScreen = (navBarItem as? PageLink)?.routeUrl
            )
        }
        apptentiveTracker.value.track(context, navBarItem.getId(), FavoriteState.Empty)
    }

    fun trackCurrentPage() {
        trackedViewModel.value.setCurrentScreen(
            when {
                currentPage.contains(AnalyticsScreen.HOME.value) -> AnalyticsScreen.HOME.value
                currentPage.contains(AnalyticsScreen.SHOWS.value) -> AnalyticsScreen.SHOWS.value
                currentPage.contains(AnalyticsScreen.SPORTS.value) -> AnalyticsScreen.SPORTS.value
                currentPage.contains(AnalyticsScreen.SEARCH.value) -> AnalyticsScreen.SEARCH.value
                currentPage.contains(AnalyticsScreen.MYLIST.value) -> AnalyticsScreen.MYLIST.value
                else -> currentPage.replace("/", "")
            }
        )
    }
}
