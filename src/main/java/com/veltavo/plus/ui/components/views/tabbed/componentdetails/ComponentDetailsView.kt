/*
 * Fills a details block from a DetailsModel with a title, a description given as HTML but shown as
 * plain text, and a formatted category line. Each of the three is hidden when its source value is
 * null or empty.
 */
package com.veltavo.plus.ui.components.views.tabbed.componentdetails

import android.content.Context
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.veltavo.plus.databinding.ComponentTabbedComponentDetailsBinding
import com.veltavo.plus.ui.components.models.DetailsModel
import com.veltavo.plus.ui.components.views.BindingFrameLayout

class ComponentDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingFrameLayout<DetailsModel, ComponentTabbedComponentDetailsBinding>(context, attrs, defStyleAttr) {

    override val binding = ComponentTabbedComponentDetailsBinding.inflate(inflater, this, true)

    override fun bind(model: DetailsModel) {
        binding.title.text = model.title
        binding.title.isVisible = !model.title.isNullOrEmpty()
        // The description is parsed as legacy-mode HTML and then flattened with toString, so tags
        // are dropped and no styling spans reach the TextView; a null description becomes an empty
        // string first.
        binding.description.text =
            HtmlCompat.fromHtml(model.description.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        binding.description.isVisible = !model.description.isNullOrEmpty()
        binding.categories.text = model.formatCategories(context)
        // Visibility follows the raw categories field, not the formatted text.
        binding.categories.isVisible = !model.categories.isNullOrEmpty()
    }
}
