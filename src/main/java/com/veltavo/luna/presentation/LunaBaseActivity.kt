package com.veltavo.luna.presentation

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.DomainItem
import com.veltavo.luna.core.models.domain.LocalNavigationItem
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.DiComponent
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.features.navigation.TabIndexProvider
import com.veltavo.luna.presentation.navigation.TabNavigator
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.layouts.presentation.models.LayoutModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.get
import timber.log.Timber

/**
 * Base of the page SDK's activities: an AppCompat activity that takes its collaborators from Koin.
 * A screen that gives a [navLayoutId] is a tabbed main screen: that layout holds the tabs' pages in
 * the view [contentId], and each item of the nav bar (the navigation's items, loaded from the
 * backend when none are stored yet) gets a tab whose pages [backstackFactory]'s holder keeps. It
 * starts at the tab its intent names ([LunaSdk.EXTRA_START_TAB]; an offline start opens the tab set
 * to open by default).
 */
open class LunaBaseActivity : BaseActivity(), LunaActivity, DiComponent, LunaMainActivityBase, ActionRunner {
    /** What runs on each user interaction (handed in by the session timer, which tracks the user's activity). */
    private var userAction: (() -> Unit)? = null

    override fun run(action: () -> Unit) {
        userAction = action
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        userAction?.invoke()
    }

    /** Whether the screen is ready for use. */
    open val isReadyState: Boolean get() = true

    /** The layout of a tabbed main screen; null for any other screen. */
    open val navLayoutId: Int? = null

    /** The view of [navLayoutId] that holds the tabs. */
    open val contentId: Int get() = 0

    /** Makes the holder of one tab's pages. */
    open val backstackFactory: (() -> LunaBaseBackstackHolderFragment)? = null

    private var navigator: TabNavigator? = null
    private val disposables = CompositeDisposable()

    /** The width class of the current window, from the configuration's width in dp. */
    fun getLayoutModel(): LayoutModel = LayoutModel.fromWidthDp(resources.configuration.screenWidthDp)

    override fun currentLayout(): LayoutModel = getLayoutModel()

    /** Follows the tab navigation once it exists (such as the tab shown). */
    open fun observeNavigator(navigator: TabNavigator) {}

    /** Shows the nav bar's items. */
    open fun setNavBarItems(navBarItems: List<DomainItem>) {}

    open fun setNavBarVisible(visible: Boolean) {}

    /** The tab shown now; null before the tabs exist. */
    fun tabIndexProvider(): TabIndexProvider? = navigator

    /** The user picked the nav bar's item at [index]; picking the tab shown again opens its root page. */
    fun onItemSelected(index: Int, item: DomainItem) {
        navigator?.let { it.selectTab(index, isNavIconTapped = index == it.getIndex()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = navLayoutId ?: return
        setContentView(layoutId)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigator?.onBackPressed() ?: finish()
            }
        })
    }

    /** The tabs are made once the screen has started, when the tab holders' views can be made at once. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (navLayoutId == null) return
        val navigationController: PageNavigationController = get()
        if (navigationController.domainItems.isNotEmpty()) {
            setUpTabs(navigationController, savedInstanceState)
        } else {
            navigationController.refreshConfiguration()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setUpTabs(navigationController, savedInstanceState) }, Timber::e)
                .let(disposables::add)
        }
    }

    private fun setUpTabs(navigationController: PageNavigationController, savedInstanceState: Bundle?) {
        val items = navigationController.domainItems
        val factory = backstackFactory ?: return
        val tabs = TabNavigator.Factory.create(
            supportFragmentManager, contentId, factory, items, navigationController, isSwipeEnabled = false,
        )
        navigator = tabs
        observeNavigator(tabs)
        tabs.getBackEvent().observe(this) { finish() }
        if (savedInstanceState == null) {
            val defaultTab = items.indexOfFirst { (it as? LocalNavigationItem)?.shouldOpenAsDefault == true }
            val forceOffline = intent.getBooleanExtra(LunaSdk.EXTRA_FORCE_OFFLINE_TAB, false)
            tabs.setupTabs(
                if (forceOffline && defaultTab >= 0) defaultTab else intent.getIntExtra(LunaSdk.EXTRA_START_TAB, 0),
            )
        } else {
            tabs.restoreState(savedInstanceState)
        }
        setNavBarItems(items)
    }

    /** A page opened from a tab's page is shown in that tab; without tabs it opens over this screen. */
    override fun openPage(pageLoadRequest: PageLoadRequest) {
        navigator?.loadPageInCurrentTab(pageLoadRequest)
            ?: LunaPageActivity.start(this, pageLoadRequest, isTablet())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigator?.saveState(outState)
    }

    override fun onDestroy() {
        navigator?.clearDisposables()
        disposables.clear()
        super.onDestroy()
    }
}
