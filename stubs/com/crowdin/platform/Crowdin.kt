// Stand-in for the Crowdin over-the-air translation SDK (com.crowdin.platform:mobile-sdk, not served):
// without its distribution server there are no downloaded strings, so a wrapped context reads the
// app's own resources unchanged.
package com.crowdin.platform

import android.content.Context

object Crowdin {
    /** Wraps [base] so that its strings would come from the downloaded distribution; here it is [base]. */
    @JvmStatic
    fun wrapContext(base: Context): Context = base
}
