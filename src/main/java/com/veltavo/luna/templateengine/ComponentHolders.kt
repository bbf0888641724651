package com.veltavo.luna.templateengine

import android.view.View

/** A component's view holder that binds the component's view as it is ([componentView]). */
abstract class BaseComponentViewHolder(view: View) : ComponentViewHolder(view) {
    val componentView: View get() = itemView
}

/** A component's view holder over a widget, as the app's renderers name it. */
typealias ComponentWidgetBinder = BaseComponentBinder<View>

/** What a component's renderer builds: the holder of its view. */
typealias RenderResult = ComponentViewHolder
