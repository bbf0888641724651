/*
 * Fills the hero contract with views from an inflated ComponentHeroInlineShowBinding and sizes the
 * hero from resource ratios. The layout has no subtitle or left gradient, so both stay null.
 * Tablet heights are computed on each read as the view's widthPixels times the inline ratio, while
 * mobile uses a separate ratio resource.
 */
package com.veltavo.plus.ui.components.views.hero

import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.ComponentHeroInlineShowBinding
import kotlin.jvm.JvmOverloads

/**
 * Hero view whose layout is inflated through [ComponentHeroInlineShowBinding].
 */
class HeroView @JvmOverloads constructor(
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String
) :
    AbstractHeroView<ComponentHeroInlineShowBinding>(
        attrs,
        defStyleAttr,
        page,
        arguments,
        templateId
    ) {

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this view during
     * construction, before any bind.
     */
    override val binding =
        ComponentHeroInlineShowBinding.inflate(inflater, this, true)

    override val networkLogo: ImageView = binding.networkLogo

    override val ctaButton = binding.ctaButton

    override val heroImage = binding.heroImage

    override val heroGradientTop = binding.heroGradientTop

    override val heroContainer = binding.heroContainer

    override val title = binding.title

    override val homeHeroTitleImage: ImageView = binding.homeHeroTitleImage

    override val showDescription = binding.showDescription

    override val episodeTitle = binding.episodeTitle

    override val genres = binding.genres

    override val ctaButtonGroup = binding.ctaButtonGroup

    override val determinateVideoBar = binding.determinateVideoBar

    override val myListButton = binding.myListButton

    override val contentAvailability = binding.contentAvailability

    override val contentAvailabilityIcon = binding.contentAvailabilityIcon

    override val contentRating = binding.contentRating

    /**
     * This layout has neither view, so both stay null and code in the base view sees nothing to
     * bind.
     */
    override var subtitle: TextView? = null

    override var heroLeftGradient: View? = null

    private val inlineHeroHeightRatio: Float
        get() = ResourcesCompat.getFloat(resources, R.dimen.inline_hero_height_ratio)

    /**
     * Recomputed on each read. With a width of 1200 pixels and a ratio of 0.5, the height is 600;
     * toInt drops any fraction.
     */
    override val tabletLandscapeHeight: Int
        get() = (widthPixels * inlineHeroHeightRatio).toInt()

    override val heightHeroPortraitTabletRatio
        get() = inlineHeroHeightRatio

    /**
     * Uses the same inline ratio as the landscape height, so for a given width both tablet
     * orientations come out the same height.
     */
    override val heightHeroPortraitTablet
        get() = (widthPixels * heightHeroPortraitTabletRatio).toInt()

    /**
     * Read from a separate dimen resource than the inline ratio the tablet heights use.
     */
    override val heightMobileRatio
        get() = ResourcesCompat.getFloat(resources, R.dimen.hero_height_ratio)
}
