/*
 * Binds the tertiary taxonomy layout to the base hero's view slots and uses a fixed mobile height
 * ratio.
 */
package com.veltavo.plus.ui.components.views.hero

import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.ComponentHeroTaxonomyTertiaryBinding

class CompactHeroView @JvmOverloads constructor(
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String,
) : BaseHeroView<ComponentHeroTaxonomyTertiaryBinding>(attrs, defStyleAttr, page, arguments, templateId) {

    override val binding: ComponentHeroTaxonomyTertiaryBinding =
        ComponentHeroTaxonomyTertiaryBinding.inflate(inflater, this, true)
    /**
     * This layout has no network logo, CTA button or gradient views, so these four slots stay
     * null.
     */
    override val networkLogo: ImageView? = null
    override val ctaButton: Button? = null
    override val heroGradientTop: View? = null
    override val heroLeftGradient: View? = null
    override val heroImage: ImageView = binding.heroImage
    override val heroContainer: ConstraintLayout = binding.layout
    override val title: TextView = binding.title
    override val subtitle: TextView = binding.subTitle
    override val homeHeroTitleImage: ImageView = binding.homeHeroTitleImage
    /**
     * This ratio is a compile-time constant, unlike InlineHeroView2, which reads its mobile ratio
     * from resources on each access.
     */
    override val heightMobileRatio: Float = HERO_HEIGHT_MOBILE_RATIO

    private companion object {
        private const val HERO_HEIGHT_MOBILE_RATIO: Float = 1.05f
    }
}
