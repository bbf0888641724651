/*
 * Binds a list item to a card of an image with its title: Glide loads the item's image URL into
 * the image view. When the URL is null or empty, it clears any load still aimed at that view and
 * empties it, so a recycled card never keeps an earlier item's picture.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.Glide
import com.veltavo.plus.presentation.list.models.ListItem

/**
 * The grid cards that show the item's image with its title; the title is announced for the image.
 */
abstract class ImageTitleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseBindingView<CardWidgetBinding>(context, attrs, defStyleAttr) {

    /**
     * Inflated attached to this view, so the layout is in place before the first bind.
     */
    override val binding: CardWidgetBinding = CardWidgetBinding.inflate(inflater, this, true)

    /** Whether the title shows under the image. */
    open val showsTitle: Boolean = true

    var viewModelStoreOwner: ViewModelStoreOwner? = null
        private set
    var lifecycleOwner: LifecycleOwner? = null
        private set

    fun setViewModelOwners(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
        this.lifecycleOwner = lifecycleOwner
    }

    override fun bind(model: ListItem) {
        binding.title.text = model.title
        // Hidden for a null or empty title, or when a subclass turns showsTitle off.
        binding.title.isVisible = showsTitle && !model.title.isNullOrEmpty()
        binding.image.contentDescription = model.title
        val url = model.imageUrl
        if (url.isNullOrEmpty()) {
            Glide.with(binding.image).clear(binding.image)
            binding.image.setImageDrawable(null)
        } else Glide.with(binding.image).load(url).into(binding.image)
    }
}
