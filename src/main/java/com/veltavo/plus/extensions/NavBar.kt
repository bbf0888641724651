/*
 * Finds the position of the first navigation item whose alias is in the given list, logging each
 * alias checked and returning null when none match.
 */
package com.veltavo.plus.extensions

import com.veltavo.luna.features.PageNavigationController
import timber.log.Timber

fun PageNavigationController.getIndexForAlias(aliases: List<String>): Int? {
    Timber.w("getIndexForAlias $aliases")
    val matchingIndex = domainItems.indexOfFirst {
        Timber.w("navBarItem.alias ${it.alias}")
        aliases.contains(it.alias)
    }
    if (matchingIndex == -1) {
        Timber.w("No matching nav bar alias for $aliases")
        return null
    }
    return matchingIndex
}
