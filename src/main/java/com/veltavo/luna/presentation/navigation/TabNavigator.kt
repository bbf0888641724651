/*
 * Keeps one backstack holder fragment per navigation bar item in a single container, showing the
 * selected one and hiding the rest so each tab keeps its own history. setupTabs adds the holders
 * and selects the first tab; restoreState is used instead after recreation. Both start listening
 * for tab switch events. selectTab builds page arguments from the item, switches fragments and
 * then loads or refreshes the page, publishing the result through selectedPage. Back presses go to
 * the current holder, to the previous tab, or out through backEvent.
 */
package com.veltavo.luna.presentation.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.core.models.domain.CollectionItem
import com.veltavo.luna.core.models.domain.ContentItem
import com.veltavo.luna.core.models.domain.DomainItem
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.core.models.templateengine.NavItemData
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.features.navigation.TabIndexProvider
import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment
import com.veltavo.newCommons.EventLiveData
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * An object which is responsible for Luna tabs navigation.
 * It saves backstack for each tab and switches between them on new tab selection
 */
class TabNavigator private constructor(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
    private val fragmentFactory: () -> LunaBaseBackstackHolderFragment,
    private val navBarItems: List<DomainItem>,
    private val navigationFeature: PageNavigationController,
    private val isSwipeEnabled: Boolean,
) : TabIndexProvider {

    /**
     * Updated only through setSelectedIndex, so it stays within navBarItems.indices; previousIndex
     * is the target for back navigation when a tab's backstack is empty.
     */
    private var selectedIndex: Int = 0
    private var previousIndex: Int = 0
    /**
     * Emitted when the current tab is already at its root, so the host decides what back does
     * next.
     */
    private val backEvent = EventLiveData<Unit>()
    private val selectedPage = MutableLiveData<PageInfo>()

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun getIndex(): Int = selectedIndex

    /**
     * With 3 items, indices 0..2 are valid and 3 or -1 are invalid; an empty list makes every
     * index invalid.
     */
    fun isInvalidIndex(index: Int): Boolean {
        val navBarItemsCount = navBarItems.count()
        return (navBarItemsCount == 0 ||
            index < 0 ||
            index >= navBarItemsCount)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * pops the whole backstack and clears the subscriptions; failures are only logged
     */
    fun release() {
        try {
            // Flag 1 is the inclusive pop, so the entry with id 0 is removed too; subscriptions
            // are cleared only if the pop does not throw.
            fragmentManager.popBackStackImmediate(0, 1)
            clearDisposables()
        } catch (e: Throwable) {
            Timber.log(6, e)
        }
    }

    fun getCurrentFragment(): LunaBaseBackstackHolderFragment {
        // Relies on the holders being found in the same order as navBarItems, as added in
        // setupTabs; throws if the holders are not attached yet.
        return getBackstackHolders()[selectedIndex]
    }

    fun getBackEvent(): LiveData<Unit> {
        return backEvent
    }

    // get existing backstack holder fragments
    private fun getBackstackHolders(): List<LunaBaseBackstackHolderFragment> {
        return fragmentManager.fragments.mapNotNull {
            it as? LunaBaseBackstackHolderFragment
        }
    }

    fun getSelectedPage(): LiveData<PageInfo> {
        return selectedPage
    }

    private fun toNavItemModel(navBarItem: DomainItem): TemplateItem.NavItem {
        return TemplateItem.NavItem(data = NavItemData.fromDomainItem(navBarItem))
    }

    /**
     * Call either this or restoreState once, since each call to observeNavigation adds another
     * subscription.
     */
    fun setupTabs(startTabIndex: Int?) {
        // create fragments for each tab
        val transaction = fragmentManager.beginTransaction()
        // One holder per item, added in list order so a holder's position matches its tab index.
        navBarItems.forEach { _ ->
            val fragment = fragmentFactory()
            transaction.add(containerId, fragment)
        }
        // Runs after the commit, so selectTab can find the newly added holders; an out-of-range
        // startTabIndex is ignored and the current selectedIndex is used.
        transaction.runOnCommit {
            if (startTabIndex != null) {
                // if startTabIndex is provided, select it.
                setSelectedIndex(startTabIndex)
            }
            selectTab(selectedIndex)
        }
        transaction.commitAllowingStateLoss()

        observeNavigation()
    }

    fun selectTab(
        index: Int,
        isNavIconTapped: Boolean = false,
        onPageShown: (() -> Unit)? = null
    ) {
        // Invalid indices are ignored silently, leaving previousIndex and the selection unchanged.
        if (isInvalidIndex(index)) return

        previousIndex = selectedIndex
        val navBarItem = navBarItems[index]
        // Collection items load their collection by id; content items use an empty collection and
        // take the page title from their destination; any other item type throws.
        val request = when (navBarItem) {
            is CollectionItem -> {
                val navItem = toNavItemModel(navBarItem)
                val shelfId = navBarItem.collectionId
                PageArguments(
                    PageLoadRequest(
                        collection = shelfId,
                        navItem = navItem,
                        withLeafDomainItem = navBarItem.isLeaf
                    ),
                    firstPage = true
                )
            }
            is ContentItem -> {
                val navItem = toNavItemModel(navBarItem)
                PageArguments(
                    request = PageLoadRequest(navItem = navItem, collection = ""),
                    pageTitle = navBarItem.destination.name,
                    firstPage = true
                )
            }
            else -> throw UnsupportedOperationException()
        }
        val onMainContentDisplayed = {
            selectedPage.setValue(PageInfo(tabIndex = index, navBarItem = navBarItem))
        }
        // The callback runs on commit, after setSelectedIndex below has already stored the new
        // index.
        switchToTab(index, isNavIconTapped) { fragment ->
            if (fragment.isBackstackEmpty()) {
                fragment.loadPage(
                    request.toBundle(),
                    shouldReset = false,
                    onPageShown = {
                        onMainContentDisplayed()
                        onPageShown?.invoke()
                    }
                )
            } else {
                // set swipe navigation on the fragment
                fragment.updatePage(isSwipeEnabled, request.toBundle())
                // An existing page is only refreshed, so the selection is published at once.
                onMainContentDisplayed.invoke()
                onPageShown?.invoke()
            }
        }
        setSelectedIndex(index)
    }

    private fun observeNavigation() {
        val disposable = navigationFeature.tabSwitchEvents
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The event's recreateRoot is passed as isNavIconTapped, so the tab is reset
                // before it is shown.
                selectTab(it.index, it.recreateRoot)
            }
        disposable.addTo(disposables)
    }

    /**
     * propagate back press to a leaf fragment. Go to previous tab if backstack is empty for this tab.
     */
    fun onBackPressed() {
        // Order matters: the root check comes first, so a tab at its root never falls through to
        // the previous tab.
        when {
            // get back nav event
            getCurrentFragment().isAtRoot() -> {
                backEvent.call()
            }
            // go to previous tab
            getCurrentFragment().isBackstackEmpty() -> {
                selectTab(previousIndex)
            }
            // delegate back event to fragments
            else -> getCurrentFragment().onBackPressed()
        }
    }

    /**
     * notifies the current tab once the previous tab has been closed
     */
    fun onPreviousTabClosed(previousTabIndex: Int) {
        // Ignored unless the closed tab is the one recorded as previous.
        if (previousTabIndex == previousIndex) getCurrentFragment().onPreviousTabClosed()
    }

    fun loadPageInCurrentTab(pageLoadRequest: PageLoadRequest) {
        getCurrentFragment().loadPage(
            PageArguments(pageLoadRequest, firstPage = true).toBundle(),
            shouldReset = false
        )
    }

    fun restoreState(savedInstanceState: Bundle) {
        // Missing keys default to tab 0; an index outside the current items is ignored by
        // setSelectedIndex.
        setSelectedIndex(savedInstanceState.getInt(CURRENT_INDEX_KEY, 0))
        previousIndex = savedInstanceState.getInt(PREVIOUS_INDEX_KEY, 0)
        observeNavigation()
    }

    fun saveState(outState: Bundle) {
        outState.putInt(CURRENT_INDEX_KEY, selectedIndex)
        outState.putInt(PREVIOUS_INDEX_KEY, previousIndex)
    }

    /**
     * For example, index 5 with 3 items keeps the current selection.
     */
    private fun setSelectedIndex(index: Int) {
        if (index in navBarItems.indices) {
            selectedIndex = index
        }
    }

    private fun switchToTab(
        index: Int,
        recreateRoot: Boolean,
        onCommit: (LunaBaseBackstackHolderFragment) -> Unit
    ) {
        val fragments = getBackstackHolders()
        val selectedFragment = fragments[index]

        // reset the tab when its root should be recreated
        if (recreateRoot) {
            selectedFragment.clearBackstack()
            selectedFragment.onBackPressed()
        }

        val fragmentTransaction = fragmentManager.beginTransaction()
            .show(selectedFragment)

        // All other holders are hidden in the same transaction, so only one tab is visible after
        // the commit.
        fragments
            .filterIndexed { i, _ ->
                i != index
            }
            .forEach {
                fragmentTransaction.hide(it)
            }

        fragmentTransaction
            .runOnCommit {
                onCommit(selectedFragment)
            }
            .commitAllowingStateLoss()
        // set focus to currently selected fragment
        selectedFragment.requireView().requestFocus()
    }

    /**
     * The constructor is private, so instances are built only here.
     */
    object Factory {
        fun create(
            fragmentManager: FragmentManager,
            @IdRes containerId: Int,
            fragmentFactory: () -> LunaBaseBackstackHolderFragment,
            navBarItems: List<DomainItem>,
            navigationFeature: PageNavigationController,
            isSwipeEnabled: Boolean,
        ): TabNavigator {
            return TabNavigator(
                fragmentManager,
                containerId,
                fragmentFactory,
                navBarItems,
                navigationFeature,
                isSwipeEnabled,
            )
        }
    }

    /**
     * Value published through selectedPage once a tab's page is displayed.
     */
    data class PageInfo(
        val tabIndex: Int, val navBarItem: DomainItem
    )

    companion object {
        /**
         * Bundle keys used by saveState and restoreState.
         */
        private const val CURRENT_INDEX_KEY = "current_index_key"
        private const val PREVIOUS_INDEX_KEY = "previous_index_key"
    }
}
