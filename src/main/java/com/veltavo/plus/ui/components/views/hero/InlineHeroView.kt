/*
 * A concrete inline hero that maps the base view slots onto its own binding. It leaves out
 * subtitle, secondary title, the left gradient and the My List button, so bind skips those steps.
 * Its main addition is sizing: all four height hooks the base reads return either one ratio from
 * resources or the height derived from it. As a result, phone, tablet portrait and tablet
 * landscape share the same proportion.
 */
package com.veltavo.plus.ui.components.views.hero

import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.databinding.HeroInlineChannelBinding
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView
import com.veltavo.plus.ui.components.views.MyListButton

public class InlineHeroView @JvmOverloads constructor(
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String
) : BaseHeroView2<HeroInlineChannelBinding>(
    attributeSet,
    defStyleAttr,
    page,
    arguments,
    templateId,
) {

    /**
     * Kept first because the overrides below read binding during construction.
     */
    override val binding: HeroInlineChannelBinding =
        HeroInlineChannelBinding.inflate(inflater, this, true)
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
    /**
     * Null here, so bind's visibility and initialise calls on the My List button are skipped.
     */
    override val myListButton: MyListButton? = null
    override val ctaButtonGroup: Group = binding.ctaButtonGroup
    override val contentAvailability: TextView = binding.contentAvailability
    override val contentAvailabilityIcon: AppCompatImageWithAlphaView =
        binding.contentAvailabilityIcon

    /**
     * Read from resources on every access rather than cached.
     */
    private val inlineHeroHeightRatio: Float
        get() = ResourcesCompat.getFloat(resources, R.dimen.inline_hero_height_ratio)
    /**
     * Width times ratio, truncated toward zero by toInt. For example, widthPixels 1200 and a ratio
     * of 0.45 give 540.
     */
    private val inlineHeight get() = (widthPixels * inlineHeroHeightRatio).toInt()

    override val heightHeroPortraitTabletRatio: Float get() = inlineHeroHeightRatio
    /**
     * Landscape and portrait tablet heights share the same width-based formula.
     */
    override val tabletLandscapeHeight: Int get() = inlineHeight
    override val heightHeroPortraitTablet: Int get() = inlineHeight
    override val heightMobileRatio: Float get() = inlineHeroHeightRatio
}
