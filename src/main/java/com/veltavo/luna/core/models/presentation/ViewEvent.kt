package com.veltavo.luna.core.models.presentation

import android.view.View

/** A view of the page that became visible, at its adapter position. */
data class ViewEvent(val view: View, val position: Int)
