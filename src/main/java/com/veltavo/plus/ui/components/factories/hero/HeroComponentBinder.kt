/*
 * Binds the first item the mapper produces for a hero component to its hero view, and forwards the
 * view's item selections to the render callback. bind must run before onItemClicked, because bind
 * stores the renderer that every click passes back to the callback.
 */
package com.veltavo.plus.ui.components.factories.hero

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.blueshift.R as BlueshiftR
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.templateengine.ComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.heroes.models.HeroItem
import com.veltavo.plus.ui.components.mappers.heroItemsMapper
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import com.veltavo.plus.ui.components.views.hero.BaseHeroView

class HeroComponentBinder(
    private val heroWidget: BaseHeroView<*>,
    private val clickListener: ComponentRenderer.RenderCallback,
) : ComponentBinder(heroWidget) {

    /**
     * Set only in bind, so reading it before bind has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var componentRenderer: ComponentRenderer

    override fun bind(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer
        val heroModel = heroItemsMapper(componentRenderer).firstOrNull()

        heroModel?.let {
            heroWidget.bind(it)
        }
        // Exactly one of the hero container and the spacer is shown, depending on whether the
        // mapper produced an item. A view missing from the layout is skipped by the safe call.
        heroWidget.findViewById<ConstraintLayout>(R.id.heroContainer)?.isVisible = heroModel != null
        heroWidget.findViewById<View>(BlueshiftR.id.spacer)?.isVisible = heroModel == null
        heroWidget.ctaButton?.isFocusable = true

        heroWidget.clickListener = object : ItemSelectionListener<HeroItem> {
            override fun onItemSelected(itemModel: HeroItem, position: Int) {
                onItemClicked(itemModel)
            }
        }
    }

    // Copies a Video with its channel carrying the given id; anything else is returned unchanged
    private fun Any.withItemId(id: String) =
        when (this) {
            is Video -> {
                copy(channel = channel?.copy(id = id))
            }
            else -> {
                this
            }
        }

    fun onItemClicked(itemModel: HeroItem) {
        // An item without data is dropped here, so the callback is never invoked for it.
        itemModel.data?.let { item ->
            val itemId = itemModel.run {
                // The hero item's own id is used only when image equals MovieKind. Otherwise the
                // empty id is passed on, and withItemId still writes it into a Video's channel.
                if (image == ComponentType.MovieKind) {
                    id
                } else {
                    ""
                }
            }
            clickListener.onRenderItem(
                componentRenderer,
                item.withItemId(itemId)
            )
        }
    }
}
