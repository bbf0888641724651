/*
 * Exposes a fixed Fragment as a function that returns that same instance on each call.
 */
package com.veltavo.plus.downloads.navigation.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): (() -> Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }
}
