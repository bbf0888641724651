package com.veltavo.luna.templateengine

/** What a renderer gives for its component: the holder of the component's view on the page. */
typealias RenderedComponent = ComponentViewHolder
