/*
 * Episode hero for the inline video layout, with all of its height ratios taken from float
 * dimension resources. Every height property is a getter, so it re-reads the resource and
 * widthPixels each time it is accessed instead of caching a value. The left gradient slot is null
 * because this layout has none.
 */
package com.veltavo.plus.ui.components.views.hero

import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.ComponentHeroInlineVideoBinding
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView

class InlineHeroView2 @JvmOverloads constructor(
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String,
) : BaseEpisodeHeroView<ComponentHeroInlineVideoBinding>(attrs, defStyleAttr, page, arguments, templateId) {
    override val binding: ComponentHeroInlineVideoBinding =
        ComponentHeroInlineVideoBinding.inflate(inflater, this, true)
    override val networkLogo: ImageView = binding.networkLogo
    override val ctaButton: Button = binding.ctaButton
    override val heroImage: ImageView = binding.heroImage
    override val heroGradientTop: View? = binding.heroGradientTop
    override val heroLeftGradient: View? = null
    override val heroContainer: ConstraintLayout = binding.heroContainer
    override val title: TextView = binding.title
    override val subtitle: TextView? = binding.subtitle
    override val homeHeroTitleImage: ImageView = binding.homeHeroTitleImage
    override val contentRating: ContentRatingView = binding.contentRating
    override val episodeTitle: TextView = binding.episodeTitle
    override val episodeProgressBar: ProgressBar = binding.episodeProgressBar

    /**
     * Reads the inline ratio resource again on each call. It is shared by the portrait tablet
     * ratio and the landscape tablet height.
     */
    private fun getInlineHeroHeightRatio(): Float {
        return ResourcesCompat.getFloat(resources, R.dimen.inline_hero_height_ratio)
    }

    /**
     * This getter reads the ratio from resources on each access instead of using a constant, so
     * the value can differ per resource configuration.
     */
    override val heightMobileRatio: Float
        get() {
            return ResourcesCompat.getFloat(resources, R.dimen.hero_height_ratio)
        }
    override val heightHeroPortraitTabletRatio: Float
        get() =
            getInlineHeroHeightRatio()
    /**
     * The height is the width multiplied by the inline ratio and truncated toward zero. For
     * example, with a width of 1001 and a ratio of 0.6, the result is 600.6, which becomes 600.
     */
    override val heightHeroPortraitTablet: Int
        get() =
            (widthPixels * heightHeroPortraitTabletRatio).toInt()
    /**
     * This uses the same formula and resource as the portrait tablet height, so for the same
     * widthPixels both heights are equal.
     */
    override val tabletLandscapeHeight: Int
        get() =
            (widthPixels * getInlineHeroHeightRatio()).toInt()
}
