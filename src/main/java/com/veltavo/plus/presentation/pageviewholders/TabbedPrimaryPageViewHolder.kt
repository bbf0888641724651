/*
 * Shows a tabbed home page: a ViewPager of taxonomy pages, a TabLayout bound to it, and a Compose
 * toolbar fed by MobileTabbedTaxonomiesPageViewModel. All wiring happens in the init block against
 * the host's lifecycle owner. Each page list from getPages resets the per-page scroll totals and
 * refills TaxonomiesPagerAdapter. Scroll deltas reported by the adapter add up in pageScrolls, and
 * onScrollCallback turns them into toolbar fade and tab movement. Page and tab selections are
 * reported to AnalyticsTrackingViewModel, and onDestroy detaches the observers and the adapter
 * that init attached.
 */
package com.veltavo.plus.presentation.pageviewholders

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.viewpager.widget.ViewPager
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.TemplateLayoutManager
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarItem
import com.veltavo.plus.compositions.toolbars.ui.home.Toolbar
import com.veltavo.plus.databinding.TabbedTaxonomiesPageBinding
import com.veltavo.plus.extensions.ActivityExtensions
import com.veltavo.plus.presentation.activities.AccountActivity
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.toolbars.presentation.viewmodel.models.ToolbarItem
import com.veltavo.plus.ui.components.utils.LocationData
import com.veltavo.plus.ui.components.views.tabbed.taxonomies.MobileTabbedTaxonomiesPageViewModel
import com.veltavo.plus.ui.components.views.tabbed.taxonomies.TaxonomiesPagerAdapter
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class TabbedPrimaryPageViewHolder(
    viewContainer: ViewGroup,
    private val viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
    layoutManager: TemplateLayoutManager?
) : TemplatePageView(
    viewContainer,
    viewModelStoreLifecycleOwnerProvider.lifecycleOwner,
    layoutManager,
    viewModelStoreLifecycleOwnerProvider.viewModelStore
), DefaultLifecycleObserver {

    /**
     * The delegate expression runs during construction, so a view model store that is neither a
     * ComponentActivity nor a Fragment makes construction throw IllegalArgumentException.
     */
    override val viewModel: MobileTabbedTaxonomiesPageViewModel by when (val owner = viewModelStoreLifecycleOwnerProvider.viewModelStore) {
        is ComponentActivity -> owner.viewModel<MobileTabbedTaxonomiesPageViewModel>()
        is Fragment -> owner.viewModel<MobileTabbedTaxonomiesPageViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val analyticsViewModel: AnalyticsTrackingViewModel by when (val owner = viewModelStoreLifecycleOwnerProvider.viewModelStore) {
        is ComponentActivity -> owner.viewModel<AnalyticsTrackingViewModel>()
        is Fragment -> owner.viewModel<AnalyticsTrackingViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val inflater: LayoutInflater = LayoutInflater.from(viewContainer.context)

    private val binding: TabbedTaxonomiesPageBinding = TabbedTaxonomiesPageBinding.inflate(inflater, viewContainer, true)

    /**
     * Built lazily, but first touched in init when assigned to the pager; the cast needs the
     * host's store to be a Fragment, whose child fragment manager hosts the pages.
     */
    private val pagerAdapter: TaxonomiesPagerAdapter by lazy {
        TaxonomiesPagerAdapter(
            (viewModelStoreLifecycleOwnerProvider.viewModelStore as Fragment).childFragmentManager,
            binding.mainViewPager,
            ::onScrollCallback,
            ::resetScrollCallback,
            ::pageLoadedCallback,
            viewModel.idlingResourcesUtil
        )
    }

    /**
     * Accumulated scroll offset in pixels for each page, indexed by pager position; replaced with
     * zeros sized to the list on every getPages emission.
     */
    private lateinit var pageScrolls: MutableList<Int>

    /**
     * Scroll distance over which the toolbar transition completes.
     */
    private val heroHeight: Float = viewContainer.context.resources.getDimension(R.dimen.home_hero_height)

    /**
     * Last tab reported by the listener, replayed by the touch interceptor to re-track its page.
     */
    private var selectedTab: TabLayout.Tab? = null

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            selectedTab = tab
            this@TabbedPrimaryPageViewHolder.onTabSelected(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // Reselecting the visible tab scrolls its page back to offset 0.
            pagerAdapter.scrollPageTo(viewModel.currentPage, 0)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    init {
        initialize()
        viewModelStoreLifecycleOwnerProvider.lifecycleOwner.lifecycle.addObserver(this)
        binding.mainViewPager.offscreenPageLimit = 2
        binding.mainViewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.mainViewPager)
        // Posting defers the indicator move until the tab layout has been laid out, so it lands on
        // the remembered page without animating.
        binding.tabLayout.post {
            binding.tabLayout.setScrollPosition(viewModel.currentPage, 0.0f, false)
        }
        binding.mainViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                trackPageSelection(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        val lifecycle = viewModelStoreLifecycleOwnerProvider.lifecycleOwner.lifecycle
        // Collection runs only while the lifecycle is at least STARTED; a DefaultItem emission
        // opens AccountActivity.
        lifecycle.coroutineScope.launchWhenStarted {
            viewModel.toolbarState.collect { item ->
                if (item == ToolbarItem.DefaultItem) {
                    ContextCompat.startActivity(
                        viewContainer.context,
                        Intent(viewContainer.context, AccountActivity::class.java),
                        null
                    )
                }
            }
        }
        binding.homeToolBar.apply {
            // Ties disposal of the composition to the view tree's lifecycle rather than detachment
            // from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // EMPTY is shown until the toolbar state first emits.
                val toolbarItem by viewModel.homeToolbarState.collectAsState(HomeToolbarItem.HomeToolbarEmpty.EMPTY)
                AppTheme {
                    // The notch adjustment needs the display cutout API
                    if (Build.VERSION.SDK_INT >= PLATFORM_API_28) {
                        Toolbar(toolbarItem, ::adjustForNotch)
                    } else {
                        Toolbar(toolbarItem, {})
                    }
                }
            }
        }
        // While not loading, the pager asks its parents not to intercept touches; during loading
        // they may.
        viewModel.getLoadingStateObservable().observe(viewModelStoreLifecycleOwnerProvider.lifecycleOwner) { isLoading ->
            binding.mainViewPager.requestDisallowInterceptTouchEvent(!isLoading)
        }
        // Returning false leaves the touch to the views underneath; the interceptor only marks the
        // hero untouched and re-tracks the selected page.
        binding.touchInterceptor.setOnTouchListener { _, _ ->
            viewModel.markHeroNotTouched()
            onTabSelected(selectedTab)
            false
        }
        // A new page list discards old scroll totals, replaces the adapter items and restores the
        // view model's current page.
        viewModel.getPages().observe(viewModelStoreLifecycleOwnerProvider.lifecycleOwner) { pages ->
            pageScrolls = MutableList(pages.size) { 0 }
            pagerAdapter.setItems(pages)
            binding.mainViewPager.currentItem = viewModel.currentPage
        }
        // Removing first keeps the listener from being registered twice.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        viewModel.getCurrentPageObservable().observe(viewModelStoreLifecycleOwnerProvider.lifecycleOwner) { index ->
            pagerAdapter.selectPosition(index)
        }
        // Lets the view model follow the host lifecycle; removed again in onDestroy.
        viewModelStoreLifecycleOwnerProvider.lifecycleOwner.lifecycle.addObserver(viewModel)
    }

    override fun scrollToTop() {
        pagerAdapter.setCurrentPosition(viewModel.currentPage)
    }

    // Moves the toolbar below the display cutout and grows the menu background by the same amount
    private fun adjustForNotch() {
        // Example: a status bar of 80 px and a toolbar top margin of 24 px give 56 px extra; a
        // margin already at or above the status bar height gives 0 and nothing moves.
        val extraTopMargin = (
            ActivityExtensions.statusBarHeight(DeviceUtils2.findDisplayCutoutCompat(viewContainer)) -
                binding.homeToolBar.marginTop
            ).coerceAtLeast(0)
        binding.menuBackground.apply {
            layoutParams.height += extraTopMargin
            requestLayout()
        }
        binding.homeToolBar.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                marginLeft,
                marginTop + extraTopMargin,
                marginRight,
                marginBottom
            )
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        viewModel.resumeToolbar()
    }

    /**
     * Position also indexes pagerAdapter.items directly, so it must lie within the adapter's list;
     * the alias lookup alone tolerates a missing page.
     */
    fun trackPageSelection(position: Int) {
        val locationData = LocationData(
            viewModel.currentPageData?.collection?.title,
            viewModel.getPages().value?.getOrNull(position)?.alias
        )
        analyticsViewModel.triggerElementClickEvent(
            PayloadElementType.NAVIGATION,
            position,
            locationData.locationContainer ?: "",
            pagerAdapter.items[position].title,
            pagerAdapter.items[position].title,
            locationData.name
        )
        // The current page is set before the scroll callback so its position check passes and the
        // toolbar is redrawn from the stored total, since a delta of 0 adds nothing.
        viewModel.setCurrentPage(position)
        onScrollCallback(position, 0)
    }

    // Fades the toolbar out and slides the tabs up as the current page scrolls
    private fun onScrollCallback(position: Int, scrollY: Int) {
        // Scroll from pages other than the visible one is dropped, not accumulated.
        if (position == viewModel.currentPage) {
            if (position < pageScrolls.size) {
                pageScrolls[position] += scrollY
                val toolbarHeight = binding.homeToolBar.height
                // Example: heroHeight 400 and a total of 100 give a fraction of 0.25, so toolbar
                // alpha 0.5, menu background alpha 0.2 and a shift of a quarter of the toolbar
                // height upward; from 200 on the toolbar is fully transparent.
                val scrollFraction = (pageScrolls[position].toFloat() / heroHeight).coerceIn(0.0f..1.0f)
                binding.homeToolBar.alpha = (1 - 2 * scrollFraction).coerceIn(0.0f..1.0f)
                binding.menuBackground.alpha = 0.8f * scrollFraction
                val translation = -(toolbarHeight * scrollFraction)
                binding.tabLayout.translationY = translation
                binding.menuBackground.translationY = translation
            }
        }
    }

    /**
     * Evaluates to null when the tab, its position, the page list or the page's alias is missing;
     * otherwise reports the alias as a page view.
     */
    fun onTabSelected(tab: TabLayout.Tab?): Unit? = tab?.position?.let { position ->
        viewModel.getPages().value?.getOrNull(position)?.alias?.let { alias ->
            analyticsViewModel.trackPage(alias)
        }
    }

    private fun pageLoadedCallback(context: Context) {
        // Passed to the adapter as its page-loaded callback; reports the platform derived from the
        // page's context.
        viewModel.trackPlatform(DeviceUtils2.getPlatform(context))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Undoes the init wiring; the adapter is released before being detached from the pager.
        viewModelStoreLifecycleOwnerProvider.lifecycleOwner.lifecycle.removeObserver(viewModel)
        viewModel.getPages().removeObservers(viewModelStoreLifecycleOwnerProvider.lifecycleOwner)
        pagerAdapter.release()
        binding.mainViewPager.adapter = null
    }

    private fun resetScrollCallback(position: Int) {
        // Called by the adapter for a position so the next scroll delta on that page counts from
        // zero.
        pageScrolls[position] = 0
    }

    private companion object {
        /**
         * Minimum SDK level for the notch adjustment passed to the toolbar.
         */
        private const val PLATFORM_API_28 = 28
    }
}
