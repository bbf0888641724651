package com.veltavo.luna.templateengine

import android.view.View

/** A component's view holder, as the app's binders name it. */
typealias ComponentBinder = ComponentViewHolder

/** A component's view holder over a view of type [V], which the binder keeps as [widget]. */
abstract class BaseComponentBinder<V : View>(protected val widget: V) : ComponentViewHolder(widget)
