/*
 * Hosts the tabbed main screen and its bottom navigation bar, with the layout picked from an
 * injected tablet flag. The navigator's selected page and the nav bar stay in step: each emitted
 * page checks its tab, and tapping a tab reports it to onItemSelected and the toolbar. The nav bar
 * is rebuilt from domain items, each supplying a title and icon bytes. Public entry points post
 * their view work to the UI thread. Every view lookup goes through a small id-keyed cache.
 */
package com.veltavo.luna.mobile.presentation

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.veltavo.luna.LunaToolbarScreen
import com.veltavo.luna.setIconFromBytes
import com.veltavo.luna.core.models.domain.DomainItem
import com.veltavo.luna.mobile.LayoutIds
import com.veltavo.luna.mobile.MenuIds
import com.veltavo.luna.mobile.ViewIds
import com.veltavo.luna.mobile.di.scrollableNavBarQualifier
import com.veltavo.luna.presentation.LunaMainActivityToolbar
import com.veltavo.luna.presentation.Refreshable
import com.veltavo.luna.presentation.navigation.TabNavigator
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.core.component.inject
import timber.log.Timber

internal open class LunaMainActivity : LunaToolbarScreen<LunaMainActivityToolbar>(), Refreshable {
  /**
   * Filled lazily by findCachedView and keyed by view id; entries are never removed.
   */
  private val viewCache = mutableMapOf<Int, View>()

  override val isReadyState: Boolean
    get() = isReady

  private var isReady: Boolean = false

  private val tabletFlag: Boolean by inject(scrollableNavBarQualifier)
  private val contentViewId = ViewIds.contentView
  override val contentId: Int get() = contentViewId

  /**
   * Evaluated once at construction, so the tablet flag decides the layout for the activity's
   * lifetime.
   */
  override val navLayoutId = if (isTablet()) LayoutIds.navLayoutTablet else LayoutIds.navLayout
  override val backstackFactory = { LunaBackstackHolderFragment() }

  /** The layout's toolbar follows the tabs' pages. */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    toolbar = findViewById(ViewIds.toolbar)
  }

  override fun observeNavigator(navigator: TabNavigator) {
    navigator.getSelectedPage().observe(this) { onNavigate(it) }
  }

  override fun setNavBarItems(navBarItems: List<DomainItem>) {
    // An empty list returns before the menu is cleared, so any tabs already shown stay in place.
    if (navBarItems.isEmpty()) return
    runOnUiThread { populateNavBar(navBarItems) }
  }

  override fun setNavBarVisible(visible: Boolean) {
    runOnUiThread { applyNavBarVisibility(visible) }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(MenuIds.mainMenu, menu)
    return true
  }

  override fun refresh() {
    runOnUiThread { hideNavBarOnScroll() }
  }

  private fun onNavigate(pageInfo: TabNavigator.PageInfo) = selectNavItem(pageInfo.tabIndex)

  fun isTablet(): Boolean = tabletFlag

  fun selectNavItem(i: Int) = runOnUiThread { selectMenuItem(i) }

  private fun applyNavBarVisibility(visible: Boolean) {
    findCachedView<BottomNavigationView>(ViewIds.lunaNavBar)!!.visibility =
      if (visible) View.VISIBLE else View.GONE
  }

  private fun selectMenuItem(i: Int) {
    findCachedView<BottomNavigationView>(ViewIds.lunaNavBar)!!.apply {
      // Indexes past the end are ignored. For example, with 3 items, i = 3 does nothing. An
      // already checked item is not set again.
      if (menu.size() > i && !menu.getItem(i).isChecked) {
        menu.getItem(i).isChecked = true
      }
    }
  }

  private fun populateNavBar(navBarItems: List<DomainItem>) {
    // Any failure while building, including a missing nav bar hitting the !! operator, is logged
    // rather than thrown.
    kotlin.runCatching {
      findCachedView<BottomNavigationView>(ViewIds.lunaNavBar)!!.let { navBarView ->
        navBarView.menu.clear()
        // Extra items are dropped. For example, 7 items with a limit of 5 keep the first five,
        // whose menu ids 0 to 4 match their positions and tab indexes.
        val maxItems = navBarView.maxItemCount
        navBarItems.take(maxItems).forEachIndexed { i, navBarItem ->
          val menuItem = findCachedView<BottomNavigationView>(ViewIds.lunaNavBar)!!.menu.add(
            Menu.NONE, i,
            Menu.NONE, navBarItem.title,
          )
          menuItem.setOnMenuItemClickListener { onNavItemClicked(i, navBarItem, it) }
          setIconFromBytes(this, menuItem, navBarItem.icon)
        }
        // Runs only when a tab index is available; both calls post again to the UI thread.
        tabIndexProvider()?.run {
          selectNavItem(index)
          setNavBarVisible(true)
        }
      }
    }.onFailure { ex -> Timber.e(ex) }
  }

  private fun onNavItemClicked(index: Int, navBarItem: DomainItem, it: MenuItem): Boolean {
    onItemSelected(index, navBarItem)
    toolbar?.onNavBarItemClicked(navBarItem)
    // Returning false lets the menu's default selection handling run after this listener.
    return false
  }

  /**
   * Calls the nav bar's HideBottomViewOnScrollBehavior, if its layout params carry one.
   */
  private fun hideNavBarOnScroll() {
    // slideUp brings the bar back into view, for example after it was scrolled away.
    findCachedView<BottomNavigationView>(ViewIds.lunaNavBar)!!.run {
      (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let { behavior ->
        (behavior as? HideBottomViewOnScrollBehavior<BottomNavigationView>)?.slideUp(this)
      }
    }
  }

  /**
   * On a miss, only non-null results are stored, so an id with no view is looked up again on every
   * call.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <T : View> findCachedView(id: Int): T? =
    viewCache[id] as T? ?: findViewById<T>(id)?.also { viewCache[id] = it }
}
