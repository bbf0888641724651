/*
 * Renders an episode hero banner in one of two modes on top of the shared episode hero base. The
 * base does the common binding through the views this class hands it. This class then either shows
 * the sports overlay for a live or upcoming sports model, or hides that overlay and puts the
 * subtitle back to its inflated look. Rebinding the same instance with another model relies on the
 * second mode undoing what the first one changed.
 */
package com.veltavo.plus.ui.components.views.hero

import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.TextViewCompat
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView
import com.veltavo.plus.common.ui.main.components.interop.ContentDescriptorViewInterop
import com.veltavo.plus.databinding.HeroVideoPrimaryBinding
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.ui.components.models.extensions.eventTime
import com.veltavo.plus.ui.components.models.extensions.isLiveBadgeVisible
import com.veltavo.plus.ui.components.models.extensions.isSportsEvent
import com.veltavo.plus.ui.components.models.extensions.isUpcoming
import com.veltavo.plus.ui.components.models.extensions.primaryLabel
import com.veltavo.plus.ui.components.models.extensions.sportTaxonomy

class HeroEpisodeView @JvmOverloads constructor(
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String,
) : BaseEpisodeHeroView<HeroVideoPrimaryBinding>(
    attrs = attrs,
    defStyleAttr = defStyleAttr,
    page = page,
    arguments = arguments,
    templateId = templateId,
) {
    /**
     * Inflated and attached to this view at construction. Every view property below reads from it,
     * so it must stay declared first, because Kotlin initialises properties in declaration order.
     */
    override val binding = HeroVideoPrimaryBinding.inflate(inflater, this, true)
    override val networkLogo: ImageView = binding.networkLogo
    override val ctaButton: Button = binding.ctaButton
    override val heroImage: ImageView = binding.heroImage
    override val heroContainer: ConstraintLayout = binding.heroContainer
    override val title: TextView = binding.title
    override val subtitle: TextView = binding.subtitle
    override val homeHeroTitleImage: ImageView = binding.homeHeroTitleImage
    override val contentRating: ContentRatingView = binding.contentRating
    override val heroLeftGradient: View? = binding.heroGradientLeft
    override var contentDescriptors: ContentDescriptorViewInterop? = binding.contentDescriptorView
    override val episodeTitle: TextView = binding.episodeTitle
    override val episodeProgressBar: ProgressBar = binding.episodeProgressBar
    /**
     * This layout has no top gradient view, so the base receives null here.
     */
    override val heroGradientTop: View? = null

    // Sports Hero Specific
    private val taxonomies: TextView? = binding.taxonomies
    private val primaryCardLabel: CardLabelView? = binding.freeBadge
    private val secondaryCardLabel: CardLabelView? = binding.liveBadge
    private val detailText: TextView? = binding.eventWatchTime
    /**
     * Shows or hides the sports-only views together. Both branches of bind set it, so a reused
     * view never keeps the previous model's state.
     */
    private val metadataGroup: Group? = binding.sportsHeroViews
    private val badgeImage: ImageView? = binding.clockIcon

    // Subtitle appearance as inflated, restored when a non-sports model is bound.
    private val defaultSubtitleColors = subtitle.textColors
    private val defaultSubtitleSize = subtitle.textSize
    private val defaultSubtitleTypeface = subtitle.typeface
    private val defaultSubtitleLetterSpacing = subtitle.letterSpacing

    /**
     * Calls the base bind first so the common fields are filled, then overrides parts of them
     * according to the mode.
     */
    override fun bind(model: HeroModel) {
        super.bind(model)

        when {
            // Sports mode needs both a sports event and a live or upcoming state. A sports event
            // that is neither falls through to the default branch.
            model.isSportsEvent && (model.isLive || model.isUpcoming) -> {
                metadataGroup?.visibility = View.VISIBLE
                taxonomies?.text = model.sportTaxonomy.displayName
                // Replaces the colour, size, typeface and letter spacing of the shared subtitle
                // view, which is why the default branch restores each of those four values.
                TextViewCompat.setTextAppearance(
                    subtitle,
                    R.style.CarouselSportHeroEpisodeSubtitle,
                )
                // Clears the rating view's children instead of hiding it. The default branch sets
                // it back to visible.
                contentRating.removeAllViews()
                if (model.isLiveBadgeVisible) {
                    secondaryCardLabel?.bindBadge(arrow.core.Some(VideoCardBadge.DefaultBadge))
                } else {
                    secondaryCardLabel?.visibility = View.GONE
                }
                detailText?.text = model.eventTime
                // The clock icon appears only for upcoming events, never for live ones.
                badgeImage?.visibility = if (model.isUpcoming) View.VISIBLE else View.GONE
                primaryCardLabel?.bindBadge(model.primaryLabel.badge)

                // Hides the logo only when the URL is null or empty. A present URL leaves whatever
                // visibility the base bind set.
                if (model.logoUrl.isNullOrEmpty()) {
                    networkLogo.visibility = View.GONE
                }
            }

            else -> {
                contentRating.visibility = View.VISIBLE
                metadataGroup?.visibility = View.GONE
                primaryCardLabel?.visibility = View.GONE
                secondaryCardLabel?.visibility = View.GONE
                badgeImage?.visibility = View.GONE
                subtitle.setTextColor(defaultSubtitleColors)
                // textSize is read in pixels, so it is restored with the pixel unit. With the
                // default sp unit, a stored 42 px would become 42 sp, about 126 px at density 3
                // and font scale 1.
                subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSubtitleSize)
                subtitle.typeface = defaultSubtitleTypeface
                subtitle.letterSpacing = defaultSubtitleLetterSpacing
            }
        }
    }
}
