/*
 * A concrete primary hero that inflates its binding and maps every base view slot onto it, adding
 * no behaviour of its own, so bind comes entirely from BaseHeroView2. Unlike the brand and inline
 * heroes, it supplies a secondary title and a left gradient, so those parts of bind take effect
 * here. Only subtitle is left null.
 */
package com.veltavo.plus.ui.components.views.hero

import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.databinding.HeroChannelPrimaryBinding
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView
import com.veltavo.plus.ui.components.views.MyListButton

public class FullHeroView @JvmOverloads constructor(
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String
) : BaseHeroView2<HeroChannelPrimaryBinding>(
    attributeSet,
    defStyleAttr,
    page,
    arguments,
    templateId,
) {

    /**
     * Declared first because every later initialiser reads binding, and property initialisers run
     * from top to bottom.
     */
    override val binding: HeroChannelPrimaryBinding =
        HeroChannelPrimaryBinding.inflate(inflater, this, true)
    override val networkLogo: ImageView = binding.networkLogo
    override val subtitle: TextView? = null
    override val ctaButton: Button = binding.ctaButton
    override val secondaryTitle: TextView = binding.secondaryTitle
    override val heroImage: ImageView = binding.heroImage
    override val heroGradientTop: View? = binding.heroGradientTop
    override val heroLeftGradient: View? = binding.heroGradientLeft
    override val heroContainer: ConstraintLayout = binding.heroContainer
    override val title: TextView = binding.title
    override val homeHeroTitleImage: ImageView = binding.homeHeroTitleImage
    override val showDescription: TextView = binding.showDescription
    override val contentRating: ContentRatingView = binding.contentRating
    /**
     * Typed as nullable to match the base declaration. It is bound from the layout, so bind's My
     * List visibility and initialisation steps apply here.
     */
    override val myListButton: MyListButton? = binding.myListButton
    override val ctaButtonGroup: Group = binding.ctaButtonGroup
    override val contentAvailability: TextView = binding.contentAvailability
    override val contentAvailabilityIcon: AppCompatImageWithAlphaView =
        binding.contentAvailabilityIcon
}
