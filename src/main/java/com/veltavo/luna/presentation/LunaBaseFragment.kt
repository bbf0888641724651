package com.veltavo.luna.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.veltavo.luna.di.DiComponent

/**
 * Base of the page SDK's fragments. [onShow] is called each time the fragment is shown to the
 * user; the first call reports isFirstAppearance true.
 */
abstract class LunaBaseFragment : Fragment(), DiComponent {
    private var hasAppeared = false

    /** True the first time it is asked, false after. */
    protected fun consumeFirstAppearance(): Boolean = !hasAppeared.also { hasAppeared = true }

    /** [args], when given, are new arguments for a fragment that is already open. */
    open fun onShow(isFirstAppearance: Boolean = consumeFirstAppearance(), args: Bundle? = null) {}
}
