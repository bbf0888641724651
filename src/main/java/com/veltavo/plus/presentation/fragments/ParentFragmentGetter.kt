/*
 * Wraps a fragment as a no-argument function that returns that fragment unchanged.
 */
package com.veltavo.plus.presentation.fragments

import androidx.fragment.app.Fragment

class ParentFragmentGetter(
    private val fragment: Fragment
) : Function0<Fragment?> {
    override fun invoke(): Fragment? {
        return fragment
    }
}
