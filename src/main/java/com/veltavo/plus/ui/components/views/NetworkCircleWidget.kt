/*
 * Shows a channel as a circular logo, with its title as a text fallback. bindItem sets the title
 * and keeps the model only when it is a ListChannelModel. loadImage reads that stored model, so it
 * must run after bindItem. A successful logo load clears the title so only the logo is seen, and a
 * failed load puts the title back.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.utils.ImageLoadResult
import com.veltavo.luna.utils.ImageTransition
import com.veltavo.luna.utils.loadImage
import com.veltavo.plus.databinding.NetworkCircleWidgetBinding
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListItem
import com.veltavo.plus.ui.components.utils.findLogoAlternate
import com.veltavo.plus.ui.components.views.contentgrid.cards.BaseBindingView

class NetworkCircleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBindingView<NetworkCircleWidgetBinding>(context, attrs, defStyleAttr) {

    override val binding: NetworkCircleWidgetBinding =
        NetworkCircleWidgetBinding.inflate(inflater, this, true)

    private var listModel: ListChannelModel? = null

    override fun bindItem(model: ListItem) {
        binding.titleHolder.text = model.getTitle()
        // Items that are not channels leave this null, so loadImage takes the placeholder path and
        // the title stays.
        listModel = model as? ListChannelModel
        binding.imageHolder.contentDescription = model.getTitle()
    }

    fun loadImage() {
        // A null model, null images or no alternate logo all give a null URL.
        val imageUrl = listModel?.images.findLogoAlternate()?.url

        // Without a URL, only the error placeholder is loaded and the title text is left as bound.
        if (imageUrl != null) {
            binding.imageHolder.loadImage(
                url = imageUrl,
                loadingPlaceholder = R.drawable.network_selector_place_holder,
                transitions = ImageTransition.create(),
                imageLoaderResult = { result ->
                    when (result) {
                        is ImageLoadResult.Success -> {
                            // The title is cleared only while a channel model is bound.
                            listModel?.let { binding.titleHolder.text = "" }
                        }
                        is ImageLoadResult.Failure -> {
                            listModel?.let { binding.titleHolder.text = it.getTitle() }
                        }
                    }
                }
            )
        } else binding.imageHolder.loadImage(
            errorPlaceholder = R.drawable.network_selector_place_holder,
            transitions = ImageTransition.create()
        )
    }
}
