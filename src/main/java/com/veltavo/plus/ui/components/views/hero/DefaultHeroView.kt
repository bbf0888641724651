/*
 * Fills every view slot that AbstractHeroView declares with views from the primary show layout and
 * adds no behaviour of its own. All binding logic comes from the parent class. The slots match
 * FullscreenHeroView one for one; only the binding type differs.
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
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.databinding.HeroShowPrimaryBinding
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView
import com.veltavo.plus.ui.components.views.MyListButton

class DefaultHeroView @JvmOverloads constructor(
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String,
) : AbstractHeroView<HeroShowPrimaryBinding>(attrs, defStyleAttr, page, arguments, templateId) {

    /**
     * This layout has no subtitle view, so the slot is null.
     */
    override val subtitle: TextView? = null
    /**
     * The binding is inflated and attached to this view as a property initialiser. It has to stay
     * declared above every property that reads from it, because initialisers run in declaration
     * order and a later position would leave those properties reading a binding that is not yet
     * set.
     */
    override val binding: HeroShowPrimaryBinding = HeroShowPrimaryBinding.inflate(inflater, this, true)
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
    /**
     * The content rating view is exposed to the parent class, which decides how it is filled.
     */
    override val contentRating: ContentRatingView = binding.contentRating
}
