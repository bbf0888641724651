package com.veltavo.plus.ui.components.factories.tabbed.links

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.ui.components.factories.componentArguments
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A links component (networks) shows a row per item with a link; a tapped row opens its own item. */
class TabbedLinksTest : AppOnBackendTest() {
    private val chosen = mutableListOf<Any>()
    private val screen by lazy { themedScreen() }
    private val component by lazy { TabbedLinksComponentFactory().buildPage("tabbed-links") }
    private val renderer by lazy { component.templates.single() }
    private val holder: ComponentViewHolder by lazy {
        renderer.createViewHolder(componentArguments(screen, object : ComponentRenderer.RenderCallback {
            override fun onComponentRendered(component: ComponentRenderer, data: Any, id: Int?, animate: Boolean) { chosen += data }
        })).also {
            // The links layout names no layout manager; its rows (which fill their parent) are laid out side by side.
            it.itemView.findViewById<RecyclerView>(R.id.links)!!.layoutManager = GridLayoutManager(screen, 3)
        }
    }

    private fun links(): RecyclerView = holder.itemView.findViewById<RecyclerView>(R.id.links)!!

    private fun item(id: String, title: String? = null) = CollectionItem(id, link = title?.let { Link(id = "l-$id", title = it) })

    /** Binds the holder to [items], as the page does, and lets the list lay out its rows. */
    private fun show(vararg items: CollectionItem) {
        component.componentItems = items.toList()
        holder.bind(renderer)
        if (holder.itemView.parent == null) screen.setContentView(holder.itemView)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows() = (0 until links().childCount).map { links().getChildAt(it).findViewById<TextView>(R.id.networkName)!!.text.toString() }

    @Test
    fun tappingALinkAfterAnItemWithoutOneOpensTheTappedLinksItem() {
        show(item("header"), item("n1", "One"), item("n2", "Two"))

        links().getChildAt(1).performClick()

        assertEquals(listOf("n2"), chosen.map { (it as CollectionItem).id })
    }

    @Test
    fun boundAgainWithOtherLinksTheRowsShowTheNewLinks() {
        show(item("n1", "One"), item("n2", "Two"))
        assertEquals(listOf("One", "Two"), rows())

        show(item("n3", "Three"))

        assertEquals(listOf("Three"), rows())
    }
}
