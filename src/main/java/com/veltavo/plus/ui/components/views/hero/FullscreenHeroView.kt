/*
 * Binds the secondary show layout to AbstractHeroView's view slots and extends bind with
 * fullscreen styling. After the parent binds the model, the container gets the brand light
 * background. On devices that are not tablets, the hero image height is set to the screen width
 * captured at construction. The hero image is then loaded with the brand light background drawable
 * for both drawable arguments.
 */
package com.veltavo.plus.ui.components.views.hero

import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.databinding.HeroShowSecondaryBinding
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.ui.components.views.MyListButton

class FullscreenHeroView @JvmOverloads constructor(
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String,
) : AbstractHeroView<HeroShowSecondaryBinding>(attrs, defStyleAttr, page, arguments, templateId) {

    override val subtitle: TextView? = null
    override val binding: HeroShowSecondaryBinding = HeroShowSecondaryBinding.inflate(inflater, this, true)
    override val networkLogo: ImageView = binding.networkLogo
    override val ctaButton: Button = binding.ctaButton
    override val heroImage: ImageView = binding.heroImage
    override val heroGradientTop: View? = binding.heroGradientTop
    override val heroContainer: ConstraintLayout = binding.heroContainer
    override val title: TextView = binding.title
    override val homeHeroTitleImage: ImageView = binding.homeHeroTitleImage
    override val heroLeftGradient: View? = binding.heroGradientLeft
    override val showDescription: TextView = binding.showDescription
    override val episodeTitle: TextView = binding.episodeTitle
    override val genres: TextView = binding.genres
    override val ctaButtonGroup: Group = binding.ctaButtonGroup
    override val determinateVideoBar: ProgressBar = binding.determinateVideoBar
    override val myListButton: MyListButton = binding.myListButton
    override val contentAvailability: TextView = binding.contentAvailability
    override val contentAvailabilityIcon: AppCompatImageWithAlphaView = binding.contentAvailabilityIcon
    override val contentRating: ContentRatingView = binding.contentRating

    /**
     * The width is read once, when the view is constructed, and is reused on every later bind
     * without being re-read.
     */
    private val screenWidth: Int = context.resources.displayMetrics.widthPixels

    override fun bind(model: HeroModel) {
        super.bind(model)
        // The background colour is applied again on every bind, after the parent's binding has
        // run.
        heroContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.brand_light))
        // On phones the hero image is as tall as the screen is wide.
        if (!DeviceUtils2.isTablet(context)) {
            // For example, on a screen 1080 px wide the hero image is set to 1080 px tall. On
            // tablets, the height from the layout or the parent class is left unchanged.
            heroImage.layoutParams.height = screenWidth
        }
        // This call comes last, so the height set above is already on the image's layout params
        // when loading starts. Both drawable arguments use the same resource.
        loadHeroImage(
            model,
            R.drawable.brand_light_background,
            R.drawable.brand_light_background,
        )
    }
}
