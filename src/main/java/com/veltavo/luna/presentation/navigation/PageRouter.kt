package com.veltavo.luna.presentation.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment

/**
 * An object which is responsible for Luna page navigation.
 */
class PageRouter(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
    private val addToBackStack: Boolean
) {

    /**
     * Creates new fragment, puts it into the view container and optionally adds it to the backstack
     */
    fun showPage(pageLoadRequest: PageLoadRequest, fragmentFactory: () -> LunaPageLoaderBaseFragment) {
        // Each call creates a new fragment instance, which replaces whatever is in the container.
        val fragment = fragmentFactory.invoke()
        fragment.arguments = PageArguments(request = pageLoadRequest).toBundle()
        fragmentManager.beginTransaction()
            .apply {
                replace(containerId, fragment)
                if (addToBackStack) addToBackStack(null)
            }
            .commit()
    }

    fun popOrHandle(notHandledCallback: () -> Unit) {
        val entries = fragmentManager.backStackEntryCount
        if (entries > 0) fragmentManager.popBackStack()
        // With zero or one entry, this router has nothing left to go back to, so the caller
        // handles back; with one entry the pop still happens first.
        if (entries <= 1) notHandledCallback.invoke()
    }
}
