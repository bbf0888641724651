package com.veltavo.luna.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.veltavo.luna.R
import androidx.fragment.app.FragmentManager
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.core.models.templateengine.TemplateItem

/**
 * The holder of one nav bar tab: it keeps the tab's pages in its own back stack. The first page
 * loaded is the tab's root; each later page goes on the back stack above it.
 */
abstract class LunaBaseBackstackHolderFragment : LunaBaseFragment() {
    private val containerId = R.id.luna_tab_container

    /** The fragment that shows one page of the tab. */
    abstract fun createPageLoaderFragment(): Fragment

    /** Drops the views the holder looked up, when its view goes. */
    open fun clearViewCache() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = containerId }

    /** No page is open in the tab yet. */
    fun isBackstackEmpty(): Boolean = childFragmentManager.findFragmentById(containerId) == null

    /** Only the tab's root page is open. */
    fun isAtRoot(): Boolean = !isBackstackEmpty() && childFragmentManager.backStackEntryCount == 0

    /**
     * Opens a page with [args] (page arguments as a bundle); [shouldReset] drops the tab's pages
     * first. [onPageShown] runs once the page is in place.
     */
    fun loadPage(args: Bundle, shouldReset: Boolean, onPageShown: (() -> Unit)? = null) {
        if (shouldReset) clearBackstack()
        val current = childFragmentManager.findFragmentById(containerId)
        val page = createPage(args).apply { arguments = args }
        childFragmentManager.beginTransaction().apply {
            replace(containerId, page)
            // The root page is not put on the back stack, so back from it leaves the tab.
            if (current != null) addToBackStack(null)
            onPageShown?.let { runOnCommit(it) }
        }.commit()
    }

    /**
     * The tab is shown again with its pages: the page on top is shown again, with [args] when it is
     * the tab's root page (whose arguments they are). [isSwipeEnabled] tells whether the tabs may be
     * swiped; the mobile tabs are switched from the nav bar only.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updatePage(isSwipeEnabled: Boolean, args: Bundle) {
        (childFragmentManager.findFragmentById(containerId) as? LunaBaseFragment)
            ?.onShow(false, args.takeIf { isAtRoot() })
    }

    /** A tab of one of the app's own screens shows that screen's fragment, any other the page loader. */
    private fun createPage(args: Bundle): Fragment =
        (PageArguments.fromBundle(args).pageLoadRequest.templateItem as? TemplateItem.NavItem)?.data?.destination
            ?.let { childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, it) }
            ?: createPageLoaderFragment()

    /** Goes back to the tab's root page. */
    fun clearBackstack() {
        if (childFragmentManager.backStackEntryCount > 0) {
            val first = childFragmentManager.getBackStackEntryAt(0)
            childFragmentManager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** Goes back one page in the tab. */
    open fun onBackPressed() {
        if (childFragmentManager.backStackEntryCount > 0) childFragmentManager.popBackStack()
    }

    /** The tab shown before this one was closed: the page on top is shown again. */
    open fun onPreviousTabClosed() {
        (childFragmentManager.findFragmentById(containerId) as? LunaBaseFragment)?.onShow(false)
    }
}
