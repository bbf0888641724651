/*
 * Routes app startup from a saved deep-link route. It finds the navigation item that matches the
 * route and starts the Luna SDK at that tab, or it starts the SDK normally and passes the route to
 * PageNavigationUtils. The saved route in the router is the shared state, and each path that
 * consumes it either clears it or hands it on. An optional account callback takes precedence over
 * tab navigation when the route is "/account".
 */
package com.veltavo.plus.presentation.utils

import android.content.Context
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.ContentItem
import com.veltavo.luna.core.models.domain.DomainItem
import com.veltavo.luna.core.models.domain.UrlItem
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.plus.deeplink.DeepLinkRouter
import com.veltavo.plus.infrastructure.deeplink.PageNavigationUtils
import com.veltavo.plus.presentation.fragments.AccountFragment
import timber.log.Timber

/**
 * Deeplink navigation logic.
 * Handles startup deeplink routing, tab lookup, and NavBarItem matching.
 */
class DeeplinkNavigator(
	private val lunaSDK: LunaSdk,
	private val navigationFeature: PageNavigationController,
	private val deepLinker: DeepLinkRouter,
) {
	/**
	 * True only for a non-empty url whose route is valid or is named home, shows or my-list.
	 */
	fun hasDeeplinkTarget(): Boolean {
		val deeplink = deepLinker.getSavedRoute()
		return deeplink?.url?.isNullOrEmpty() == false &&
			(deeplink.isValid || deeplink.name == "home" || deeplink.name == "shows" || deeplink.name == "my-list")
	}

	fun startLunaAtTab(context: Context, tab: Int) {
		Timber.i("%s deeplink startLunaAtTab tab %s", "ActivityHelper", tab)
		lunaSDK.start(context, tab)
		// Clears the route so a later start does not handle it again.
		deepLinker.clearRoute()
	}

	fun navigateToDeeplink(context: Context?, forceOfflineTab: Boolean = false, goToAccount: (() -> Unit)? = null) {
		context ?: return
		val deeplink = deepLinker.getSavedRoute()
		if (deeplink == null) {
			startLuna(context, forceOfflineTab, goToAccount)
			return
		}

		val items = navigationFeature.domainItems
		// "/account" is matched by the content item whose fragment is AccountFragment, and any
		// other url by a UrlItem with an equal url; the result is -1 when nothing matches.
		val tab = when (deeplink.url) {
			"/account" -> items.indexOfFirst { it is ContentItem && it.fragmentClass == AccountFragment::class.java }
			else -> items.indexOfFirst { it is UrlItem && it.url == deeplink.url }
		}

		// The account callback runs only when the account item's index is at least
		// ONBOARDING_STEP_COUNT (5); an index of 3, or -1, falls through to the tab checks below.
		if (goToAccount != null && tab >= ONBOARDING_STEP_COUNT && deeplink.url == "/account") {
			goToAccount.invoke()
			deepLinker.clearRoute()
			return
		}

		if (tab != -1) {
			startLunaAtTab(context, tab)
		} else {
			// With no matching tab the SDK starts normally, always without the offline tab,
			// whatever the caller asked for.
			startLuna(context, forceOfflineTab = false, goToAccount)
		}
	}

	fun startLuna(context: Context, forceOfflineTab: Boolean = false, goToAccount: (() -> Unit)? = null) {
		lunaSDK.start(context, forceOfflineTab = forceOfflineTab)
		if (goToAccount != null && deepLinker.getSavedRoute()?.url == "/account") {
			goToAccount.invoke()
			deepLinker.clearRoute()
		} else {
			PageNavigationUtils.handleDeepLink(lunaSDK, deepLinker)
		}
	}

	/**
	 * Starts Luna at the first NavBarItem that matches the provided matcher function.
	 * @param activityContext The context to start Luna from.
	 * @param navBarMatcher The function that matches the desired target NavBarItem.
	 */
	fun navigateToNavBarItem(activityContext: Context, navBarMatcher: (DomainItem) -> Boolean) {
		val items = navigationFeature.domainItems
		val index = items.indexOfFirst(navBarMatcher)
		if (index >= 0) {
			startLunaAtTab(activityContext, index)
		} else {
			Timber.d("ActivityHelper: can't find NavBarItem matching the predicate, ignoring request.")
		}
	}

	companion object {
		private const val ONBOARDING_STEP_COUNT = 5
	}
}
