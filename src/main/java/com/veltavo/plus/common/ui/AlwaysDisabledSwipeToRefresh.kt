/*
 * Keeps this swipe-to-refresh layout permanently disabled and ignores every refresh request, so
 * neither the pull gesture nor the spinner can be triggered.
 */
package com.veltavo.plus.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class AlwaysDisabledSwipeToRefresh(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    init {
        isEnabled = false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(false)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // no-op
    }
}
