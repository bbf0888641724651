/*
 * Extends the hero base with an episode title, a progress bar and a content-rating view, each
 * supplied by a subclass from its own binding. bind runs the base binding first, then fills the
 * title, subtitle and progress bar, then the rating. The rating view is initialised with the
 * component's view-model store owner and lifecycle owner before its rating model is set.
 */
package com.veltavo.plus.ui.components.views.hero

import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.plus.ui.components.models.extensions.heroTitle
import com.veltavo.plus.ui.components.models.extensions.primaryRating
import com.veltavo.plus.ui.components.models.extensions.secondaryRating
import com.veltavo.plus.ui.components.models.extensions.resolveTitle

abstract class BaseEpisodeHeroView<VB : ViewBinding> @JvmOverloads constructor(
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String,
) : BaseHeroView<VB>(attrs, defStyleAttr, page, arguments, templateId) {
    abstract val episodeTitle: TextView
    abstract val episodeProgressBar: ProgressBar
    abstract val contentRating: ContentRatingView

    override fun bind(model: HeroModel) {
        super.bind(model)
        bindTitleAndSubtitle(model)
        bindContentRating(model)
    }

    fun bindTitleAndSubtitle(model: HeroModel) {
        episodeTitle.text = model.resolveTitle(context)
        // The title text is set on every bind, but it is shown only for live models and stays
        // hidden otherwise.
        episodeTitle.isVisible = model.isLive
        // The subtitle is hidden when it is empty or whitespace only. When a subclass has no
        // subtitle view, both of these calls are skipped.
        subtitle?.isGone = model.heroTitle.subtitle.isBlank()
        subtitle?.text = model.heroTitle.subtitle
        setUpProgressBar(model)
    }

    private fun setUpProgressBar(model: HeroModel) {
        episodeProgressBar.isVisible = model.showProgress
        episodeProgressBar.progress = model.progressPercent
        episodeProgressBar.progressTintList =
            ColorStateList.valueOf(ContextCompat.getColor(episodeProgressBar.context, R.color.neutral_10))
        // The max of 100 treats progressPercent as a percentage, so a value of 40 fills 40% of the
        // bar.
        episodeProgressBar.max = 100
    }

    fun bindContentRating(model: HeroModel) {
        contentRating.initialise(arguments.viewModelStoreOwner, arguments.lifecycleOwner)
        // The primary and secondary ratings travel as one pair. A null componentType falls back to
        // UnknownKind, so the model is always built.
        val ratingModel = ContentRatingModel(
            model.primaryRating to model.secondaryRating,
            model.componentType ?: ComponentType.UnknownKind,
            true,
            true,
        )
        contentRating.setRatingModel(ratingModel)
    }
}
