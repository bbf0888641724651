/*
 * Implements the template-engine focus contract without real focus handling: setFocusedId and
 * attach do nothing, setItems only stores the latest renderer list, and hasFocus returns a private
 * flag that starts false.
 */
package com.veltavo.luna.mobile.templateengine

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer

class FocusControllerImpl : com.veltavo.luna.templateengine.focus.FocusController {
    override fun setFocusedId(focusedId: String?) {}

    private var enabled: Boolean = false

    override fun attach(recyclerView: RecyclerView, lifecycleOwner: LifecycleOwner) {}

    override fun hasFocus(): Boolean = enabled

    private var items: List<ComponentRenderer>? = null
    override fun setItems(items: List<ComponentRenderer>?) {
        items.also { this.items = it }
    }
}
