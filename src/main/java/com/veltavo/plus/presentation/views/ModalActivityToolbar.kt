/*
 * Turns a modal activity's toolbar into a per-page control that picks its scroll behaviour and
 * visibility from the target page path and template type. setTargetPage, an override of
 * LunaModalActivityToolbar, builds a ToolbarBehavior, attaches it to the page's RecyclerView and
 * remembers the path so a repeated call returns before rebuilding; clearTargetPage detaches and
 * drops it. onLayout feeds the current height to the behaviour, and tapping the title asks it to
 * scroll to top. setTargetPage also resolves the analytics view model that the back button handler
 * uses.
 */
package com.veltavo.plus.presentation.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.mobile.presentation.PlayerModalActivity
import com.veltavo.luna.presentation.LunaModalActivityToolbar
import com.veltavo.luna.utils.ViewUtils
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.extensions.ActivityExtensions
import com.veltavo.plus.extensions.applyBottomPadding
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.presentation.views.toolbar.HeroToolbarController
import com.veltavo.plus.presentation.views.toolbar.TitleToolbarController
import com.veltavo.plus.presentation.views.toolbar.ToolbarBehavior
import com.veltavo.plus.presentation.views.toolbar.ToolbarFadeBehavior
import com.veltavo.plus.presentation.views.toolbar.ToolbarScrollController
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

/**
 * A custom Toolbar that behaves differently based on the page being shown.
 * When a browse page is being shown, the Toolbar is hidden.
 */
class ModalActivityToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LunaModalActivityToolbar(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Assigned only by setTargetPage calls that get past the early return, so trackBackButtonClick
     * needs one such call first.
     */
    private lateinit var trackedLunaViewModel: AnalyticsTrackingViewModel

    /**
     * Matched with startsWith, so "/show/abc" counts as a show page.
     */
    private companion object {
        private const val TARGET_CHANNEL = "/channel"
        private const val TARGET_SHOW = "/show"
        private const val TARGET_MY_LIST = "/my-list"
        private const val TARGET_SPORT = "/sport"
        private const val TARGET_OLYMPICS = "/olympics"
        private const val TARGET_TEAM = "/team"
        private const val TARGET_PLAYLIST = "/playlist"
        private const val TARGET_BROWSE = "/browse"
    }

    /**
     * Null before the first behaviour is built and after clearTargetPage, which makes the ?. calls
     * in onLayout and setTitle do nothing.
     */
    private var activeToolbarState: ToolbarBehavior? = null

    /**
     * To track if the [setTargetPage] is already set the same targetPage or not
     */
    private var lastTargetPage = ""

    /**
     * Returns the first AppCompatTextView among the views ViewUtils.getChildViews gives back; null
     * if there is none.
     */
    private fun getTitleTextView(): AppCompatTextView? {
        return ViewUtils.getChildViews(this).filterIsInstance<AppCompatTextView>().firstOrNull()
    }

    /**
     * Does nothing and returns null when the status bar height is 0 or less. Otherwise it adds
     * only the shortfall: a status bar of 72 and paddingTop of 24 give a difference of 48, so top
     * padding becomes 72 and height becomes the default toolbar height plus 48. With paddingTop 80
     * the difference clamps to 0 and only the height is reset.
     */
    fun applyStatusBarPadding(): Unit? =
        ActivityExtensions.getStatusBarHeight(DeviceUtils2.getActivity(this))
            .takeIf { it > 0 }
            ?.let { statusBarHeight ->
                val heightDifference = statusBarHeight - paddingTop

                val scaledDifference = heightDifference.coerceAtLeast(0)

                setPadding(
                    paddingLeft,
                    paddingTop + scaledDifference,
                    paddingRight,
                    paddingBottom
                )

                // layoutParams is dereferenced directly, so this needs the view to have layout
                // params.
                layoutParams.height = resources.getDimension(R.dimen.toolbar_default_height).roundToInt() +
                        scaledDifference
                requestLayout()
            }

    override fun setTargetPage(item: TemplateItem?, targetPage: String, recyclerView: RecyclerView?) {
        super.setTargetPage(item, targetPage, recyclerView)
        // All per-page work needs a RecyclerView; with null, control goes straight to the view
        // model setup.
        recyclerView?.let {
            // Browse pages, and any page inside PlayerModalActivity, hide the toolbar and get no
            // behaviour, but still get the bottom padding.
            if (targetPage.startsWith(TARGET_BROWSE) || DeviceUtils2.getActivity(this) is PlayerModalActivity) {
                visibility = View.GONE
            } else {
                if (targetPage.startsWith(TARGET_BROWSE)) {
                    visibility = View.GONE
                }

                // check if tp same or not to avoid updating it again
                if (targetPage == lastTargetPage) {
                    // Returning here also skips the bottom padding, the view model lookup and the
                    // navigation listener below.
                    return
                }

                val isChannelPage = targetPage.startsWith(TARGET_CHANNEL)
                val isShowDetailPage = targetPage.startsWith(TARGET_SHOW)
                // Sport, Olympics and team paths need a SportsTemplate. For example, "/sport/x"
                // with a LandingTemplate falls through to TitleToolbarController.
                val isSportPage = targetPage.startsWith(TARGET_SPORT) && item is TemplateItem.SportsTemplate
                val isOlympicsPage =
                    targetPage.startsWith(TARGET_OLYMPICS) && item is TemplateItem.SportsTemplate
                val isTeamPage = targetPage.startsWith(TARGET_TEAM) && item is TemplateItem.SportsTemplate
                val isPlaylistPage = targetPage.startsWith(TARGET_PLAYLIST)
                val isLandingFragment = item is TemplateItem.LandingTemplate

                // The first match wins, so "/channel/x" with a LandingTemplate gets a
                // HeroToolbarController, not a title controller.
                activeToolbarState =
                    if (anyTrue(isChannelPage, isSportPage, isTeamPage, isOlympicsPage)) {
                        // The lambda picks the name of whatever the controller passes in;
                        // playlists pick title instead.
                        HeroToolbarController(this) {
                            it?.name
                        }
                    } else if (isPlaylistPage) {
                        HeroToolbarController(this) {
                            it?.title
                        }
                    } else if (isShowDetailPage) {
                        ToolbarFadeBehavior(this)
                    } else if (isLandingFragment) {
                        val landingItem = item as? TemplateItem.LandingTemplate
                        // A missing landing title becomes an empty string.
                        TitleToolbarController(this, landingItem?.title ?: "")
                    } else {
                        ToolbarScrollController(this)
                    }

                visibility =
                    if (isChannelPage || isFullBleedTemplate(item)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                activeToolbarState?.attachContent(it)

                // update last target page to prevent calling targetPage again
                lastTargetPage = targetPage

                // Sets the visibility the toolbar is left with: INVISIBLE keeps its space on
                // my-list pages, and every other page shows it.
                if (targetPage.startsWith(TARGET_MY_LIST)) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                }
            }
            it.applyBottomPadding()
        }

        // Throws NullPointerException if the view tree has no ViewModelStoreOwner, and
        // IllegalArgumentException if the owner is neither a ComponentActivity nor a Fragment.
        val viewModelStoreOwner = rootView.findViewTreeViewModelStoreOwner()!!
        val viewModelLazy: Lazy<AnalyticsTrackingViewModel> = when (viewModelStoreOwner) {
            is ComponentActivity -> viewModelStoreOwner.viewModel()
            is Fragment -> viewModelStoreOwner.viewModel()
            else -> throw IllegalArgumentException()
        }
        // Reading value resolves the Koin view model scoped to that owner.
        trackedLunaViewModel = viewModelLazy.value

        // Passes the raw orientation constant from the current configuration.
        trackedLunaViewModel.setScreenIndex(resources.configuration.orientation)

        // Back taps record and flush analytics before going back, and the back step happens only
        // if an activity is found.
        setNavigationOnClickListener {
            trackBackButtonClick()
            DeviceUtils2.getActivity(this)?.onBackPressed()
        }
    }

    override fun clearTargetPage() {
        super.clearTargetPage()
        // Detaches before the reference is dropped.
        activeToolbarState?.detach()
        activeToolbarState = null
    }

    /**
     * Checks if the template is a full bleed template
     */
    fun isFullBleedTemplate(item: TemplateItem?): Boolean {
        // A null item matches none of these and gives false.
        return item is TemplateItem.ImmersiveTemplate ||
            item is TemplateItem.FullScreenTemplate ||
            item is TemplateItem.SportsTemplate ||
            item is TemplateItem.TemplateMessageKindDefault ||
            item is TemplateItem.EdgeToEdgeTemplate
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after every layout, so the behaviour always gets the toolbar's latest height.
        activeToolbarState?.initialize(height)
    }

    /**
     * Apply the correct amount of padding to the top of the toolbar
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Status bar padding is applied only on API 28 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            applyStatusBarPadding()
        }
    }

    /**
     * Ignores the given listener and consumes every menu item click.
     */
    override fun setOnMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener?) {
        super.setOnMenuItemClickListener {
            true
        }
    }

    override fun setTitle(title: CharSequence?) {
        getTitleTextView()?.text = title
        // Re-binds on every title change; the tap does nothing while no behaviour is active.
        getTitleTextView()?.setOnClickListener { activeToolbarState?.scrollToTop() }
    }

    /**
     * Tracks a click on the back button and sends the pending events
     */
    fun trackBackButtonClick() {
        // Records the back button click, then sends it along with any other queued events.
        trackedLunaViewModel.triggerClickEvent(PayloadElementType.BACKBUTTON.value)
        trackedLunaViewModel.sendPendingEvents()
    }

    fun anyTrue(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): Boolean =
        first || second || third || fourth
}
