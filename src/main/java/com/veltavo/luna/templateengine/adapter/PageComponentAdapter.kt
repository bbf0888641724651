package com.veltavo.luna.templateengine.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.presentation.ScrollAction
import com.veltavo.luna.core.models.presentation.ScrollInfo
import com.veltavo.luna.core.models.presentation.ViewEvent
import com.veltavo.luna.templateengine.CollectionListener
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.templateengine.animation.SlideItemAnimator
import com.veltavo.luna.templateengine.pagination.PaginationRequestListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.veltavo.luna.templateengine.ComponentViewHolder as RendererViewHolder

/**
 * The page's list adapter: one row per component renderer, in page order. Each row holds the view
 * its renderer creates, and shows the renderer's items when it is bound.
 */
class PageComponentAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val renderCallback: ComponentRenderer.RenderCallback,
    private val emptyCallback: ComponentRenderer.EmptyCallback,
    private val viewCallback: ComponentRenderer.ViewCallback,
    private val visibleViews: LiveData<ScrollAction>,
    private val scrollState: LiveData<ScrollInfo>,
    private val paginationListener: PaginationRequestListener,
    private val pageRequestListener: PageRequestListener?,
    private val adapterUpdateListener: AdapterUpdateListener,
    private val clickCallback: ComponentRenderer.ClickCallback,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val collectionListener: CollectionListener? = null,
    private val visibilityFlow: Flow<ViewEvent> = MutableSharedFlow(),
    private val recycledViewPool: RecyclerView.RecycledViewPool? = null,
) : RecyclerView.Adapter<PageComponentAdapter.ComponentViewHolder>() {
    private var components: List<ComponentRenderer> = emptyList()

    /** The row of one component: a frame that holds the view its renderer created. */
    class ComponentViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container) {
        /** The holder the renderer created for the row's view. */
        var content: RendererViewHolder? = null
            internal set

        /** How the row comes in and goes out: its renderer's. */
        var animationPair: SlideItemAnimator.AnimationPair? = null
            internal set

        /** The renderer that created the row's view. */
        internal var renderer: ComponentRenderer? = null
    }

    fun setComponents(components: List<ComponentRenderer>) {
        this.components = components
        // A component whose items change (such as a season chosen in its filter) shows them again in its rows.
        components.map { it.component }.distinct().forEach { component ->
            component.onRequestUpdate = {
                this.components.forEachIndexed { row, renderer -> if (renderer.component === component) notifyItemChanged(row) }
            }
        }
        notifyDataSetChanged()
        adapterUpdateListener.onUpdate()
    }

    fun clear() {
        setComponents(emptyList())
    }

    fun getComponent(position: Int): ComponentRenderer? = components.getOrNull(position)

    override fun getItemCount(): Int = components.size

    /** Each row has its own view type, so a row's view is created by its own renderer. */
    override fun getItemViewType(position: Int): Int = position

    /** A component keeps its id across updates, so its row keeps its view. */
    override fun getItemId(position: Int): Long {
        val renderer = components[position]
        return (renderer.componentId + "/" + renderer.templateId + "/" + position).hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val container = FrameLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            )
        }
        val holder = ComponentViewHolder(container)
        components.getOrNull(viewType)?.let { renderer -> attachContent(holder, renderer) }
        return holder
    }

    private fun attachContent(holder: ComponentViewHolder, renderer: ComponentRenderer) {
        holder.container.removeAllViews()
        val content = renderer.createViewHolder(arguments(holder.container))
        (content.itemView.parent as? ViewGroup)?.removeView(content.itemView)
        holder.container.addView(content.itemView)
        holder.content = content
        holder.renderer = renderer
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        val renderer = components[position]
        if (holder.renderer !== renderer) attachContent(holder, renderer)
        renderer.position = position
        holder.animationPair = renderer.imageUrl
        holder.content?.let { renderer.onBindView(it.itemView, position) }
        holder.content?.bind(renderer)
    }

    private fun arguments(parent: ViewGroup) = LunaComponent.Arguments(
        parent,
        context,
        lifecycleOwner,
        renderCallback,
        emptyCallback,
        viewCallback,
        visibleViews,
        scrollState,
        paginationListener,
        pageRequestListener,
        adapterUpdateListener,
        clickCallback,
        recycledViewPool,
        viewModelStoreOwner,
        visibilityFlow,
    )
}
