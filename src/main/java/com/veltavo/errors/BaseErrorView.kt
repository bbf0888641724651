package com.veltavo.errors

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R

/**
 * The player's error view: shows an error's code (in its error_code text) and wires its retry button to the
 * player's [errorActions]. Subclasses change both per error code.
 */
open class BaseErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Shows [errorCode] when [visibility] is set, hides the code otherwise. */
    open fun showErrorCode(visibility: Boolean, errorCode: String) {
        findViewById<TextView>(R.id.error_code)?.apply {
            text = errorCode
            this.visibility = if (visibility) VISIBLE else GONE
        }
    }

    /** The player's answers to the viewer's actions on the error. */
    var errorActions: ErrorActions? = null

    /** The retry button closes the error view and retries. */
    open fun setupButtonClickListener(errorCode: String) {
        findViewById<TextView>(R.id.error_retry)?.setOnClickListener {
            this.visibility = GONE
            errorActions?.onRetry()
        }
    }
}
