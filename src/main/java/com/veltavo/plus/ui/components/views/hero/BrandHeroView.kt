/*
 * A concrete brand hero that inflates its own binding, maps the base view slots onto it and adds
 * brand styling on bind. Subtitle, secondary title and the left gradient are null, so those base
 * steps do nothing here. After the shared binding, bind paints the container in the brand colour,
 * makes the hero image square on phones, loads the image with a brand placeholder and shows the
 * genres.
 */
package com.veltavo.plus.ui.components.views.hero

import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.databinding.ComponentHeroChannelSecondaryBinding
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.ui.components.views.MyListButton

public class BrandHeroView @JvmOverloads constructor(
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String
) : BaseHeroView2<ComponentHeroChannelSecondaryBinding>(
    attributeSet,
    defStyleAttr,
    page,
    arguments,
    templateId,
) {

    /**
     * This must stay above the other overrides. Their initialisers read binding, and Kotlin runs
     * property initialisers in declaration order.
     */
    override val binding: ComponentHeroChannelSecondaryBinding =
        ComponentHeroChannelSecondaryBinding.inflate(inflater, this, true)
    override val networkLogo: ImageView = binding.networkLogo
    override val subtitle: TextView? = null
    override val ctaButton: Button = binding.ctaButton
    override val secondaryTitle: TextView? = null
    override val heroImage: ImageView = binding.heroImage
    override val heroGradientTop: View? = binding.heroGradientTop
    override val heroLeftGradient: View? = null
    override val heroContainer: ConstraintLayout = binding.heroContainer
    override val title: TextView = binding.title
    override val homeHeroTitleImage: ImageView = binding.homeHeroTitleImage
    override val showDescription: TextView = binding.showDescription
    override val contentRating: ContentRatingView = binding.contentRating
    override val myListButton: MyListButton = binding.myListButton
    override val ctaButtonGroup: Group = binding.ctaButtonGroup
    override val contentAvailability: TextView = binding.contentAvailability
    override val contentAvailabilityIcon: AppCompatImageWithAlphaView =
        binding.contentAvailabilityIcon

    /**
     * Read once at construction, so a later change in display width does not update it.
     */
    private val screenWidth = context.resources.displayMetrics.widthPixels

    override fun bind(model: HeroModel) {
        val binding = binding
        super.bind(model)
        binding.heroContainer.setBackgroundColor(
            ContextCompat.getColor(context, R.color.brand_light)
        )
        // On a phone, the image height is set to the screen width in pixels, so 1080 wide gives a
        // square 1080 pixels tall. Tablets keep the height from the layout.
        if (!DeviceUtils2.isTablet(context)) {
            binding.heroImage.layoutParams.height = screenWidth
        }
        // The same brand background drawable serves as both the placeholder and the fallback.
        loadHeroImage(
            model = model,
            placeholder = R.drawable.brand_light_background,
            fallback = R.drawable.brand_light_background
        )
        val genreModel = model.genres
        binding.genres.text = genreModel.genres
        // Visibility follows isGenresVisible, not whether the genres text is empty.
        binding.genres.visibility =
            if (genreModel.isGenresVisible) View.VISIBLE else View.GONE
    }
}
