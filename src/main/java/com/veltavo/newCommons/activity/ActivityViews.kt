package com.veltavo.newCommons.activity

import android.app.Activity
import android.view.ViewGroup

/** The activity's content view, the parent of the layout it set. */
val Activity.root: ViewGroup get() = requireViewById<ViewGroup>(android.R.id.content)
