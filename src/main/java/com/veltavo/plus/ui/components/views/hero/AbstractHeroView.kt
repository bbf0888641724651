/*
 * Binds a HeroModel onto a hero layout whose views are supplied by subclasses through abstract
 * properties. It extends the base bind with the description, episode title, genres, call-to-action
 * group, progress bar, My List button, content rating and availability. Resume mode decides the
 * description style, whether the episode title shows, and where the ratings are read from. Two
 * view models are resolved lazily from the arguments' view model store owner. The deep link one is
 * read only while binding a visible My List button.
 */
package com.veltavo.plus.ui.components.views.hero

import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.FavoriteType
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.presentation.viewmodel.DeepLinkViewModel
import com.veltavo.plus.ui.components.models.extensions.details
import com.veltavo.plus.ui.components.models.extensions.isInResumeMode
import com.veltavo.plus.ui.components.models.extensions.isMyListVisible
import com.veltavo.plus.ui.components.models.extensions.isCtaVisible
import com.veltavo.plus.ui.components.models.extensions.description
import com.veltavo.plus.ui.components.models.extensions.primaryRating
import com.veltavo.plus.ui.components.models.extensions.secondaryRating
import com.veltavo.plus.ui.components.models.extensions.resolveTitle
import com.veltavo.plus.ui.components.views.MyListButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.JvmOverloads

abstract class AbstractHeroView<VB : ViewBinding> @JvmOverloads constructor(
    attrs: AttributeSet?,
    defStyleAttr: Int,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String
) :
    BaseHeroView<VB>(
        attrs,
        defStyleAttr,
        page,
        arguments,
        templateId
    ) {

    abstract val showDescription: TextView
    /**
     * Nullable so a layout without an episode title can return null, in which case bind skips its
     * text and visibility.
     */
    abstract val episodeTitle: TextView?
    abstract val genres: TextView
    abstract val ctaButtonGroup: Group
    abstract val determinateVideoBar: ProgressBar
    abstract val myListButton: MyListButton
    abstract val contentAvailability: TextView
    abstract val contentAvailabilityIcon: AppCompatImageWithAlphaView
    abstract val contentRating: ContentRatingView

    /**
     * Picks Koin's viewModel delegate for the owner's type. The owner must be a ComponentActivity
     * or Fragment, otherwise construction itself fails with IllegalArgumentException. The instance
     * is created only when value is first read.
     */
    private val deepLinkActionViewModelLazy: Lazy<DeepLinkViewModel> =
        when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<DeepLinkViewModel>()
            is Fragment -> owner.viewModel<DeepLinkViewModel>()
            else -> throw IllegalArgumentException()
        }

    /**
     * Resolved the same way as the deep link view model, so an unsupported owner also fails here
     * during construction.
     */
    private val trackedViewModelLazy: Lazy<AnalyticsTrackingViewModel> =
        when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<AnalyticsTrackingViewModel>()
            is Fragment -> owner.viewModel<AnalyticsTrackingViewModel>()
            else -> throw IllegalArgumentException()
        }

    private val deepLinkActionViewModel get() = deepLinkActionViewModelLazy.value

    private val trackedViewModel get() = trackedViewModelLazy.value

    /**
     * Set on each bind to the resume style or the default description style, depending on whether
     * the bound model is in resume mode.
     */
    var style: Int = R.style.CarouselHeroShowDescription

    override fun bind(model: HeroModel) {
        // The base binding runs first, and the steps below then fill in the views this class
        // declares.
        super.bind(model)
        showDescription.text = model.details.description

        episodeTitle?.text = model.resolveTitle(this.context)
        val isInResumeMode = model.isInResumeMode
        // Both branches set style and the episode title visibility, so a reused view takes on the
        // new model's mode rather than keeping the previous one.
        if (isInResumeMode) {
            style = R.style.CarouselHeroShowDescriptionOnResume
            episodeTitle?.visibility = View.VISIBLE
        } else {
            style = R.style.CarouselHeroShowDescription
            episodeTitle?.visibility = View.GONE
        }

        // Applied after the branch has chosen style, so the description's text appearance follows
        // the current model on each bind.
        TextViewCompat.setTextAppearance(showDescription, style)

        genres.text = model.genres.genres
        genres.visibility = if (model.genres.isGenresVisible) View.VISIBLE else View.GONE

        ctaButtonGroup.visibility = if (model.isCtaVisible) View.VISIBLE else View.GONE

        determinateVideoBar.apply {
            visibility = if (model.showProgress) View.VISIBLE else View.GONE
            // progressPercent is read against a max of 100, so a value of 40 fills 40 percent of
            // the bar.
            progress = model.progressPercent
            progressTintList = ColorStateList.valueOf(ContextCompat.getColor(determinateVideoBar.context, R.color.neutral_10))
            max = 100
        }

        myListButton.apply {
            visibility = if (model.isMyListVisible) View.VISIBLE else View.GONE
            // Initialisation and deep link handling run only when the model makes the button
            // visible.
            if (visibility == View.VISIBLE) {
                initialise(
                    MyListButton.InitialisationData(
                        viewModelStoreOwner = arguments.viewModelStoreOwner,
                        ids = MyListButton.Ids(
                            favouriteId = model.showId,
                            componentId = model.collectionId.orEmpty(),
                            universalId =
                            if (model.componentType == ComponentType.MovieKind) {
                                // Only MovieKind models pass their own id as universalId; every
                                // other component type passes an empty string.
                                model.id
                            } else {
                                ""
                            }
                        ),
                        flags = MyListButton.Flags(shouldUpdateUIComponent = true),
                        isFavorite = model.isFavorite,
                        favoriteType = FavoriteType.ShowFavoriteType
                    )
                )
                // With a deep link pending, a click is simulated only when the show isn't already
                // a favorite. The view model's pending action then runs in both cases.
                if (deepLinkActionViewModel.hasPendingDeepLink()) {
                    if (!model.isFavorite) {
                        performClick()
                    }
                    deepLinkActionViewModel.performDeepLinkAction()
                }
            }
        }
        // Initialised with the owners from the arguments before its rating model is set.
        contentRating.initialise(
            arguments.viewModelStoreOwner,
            arguments.lifecycleOwner
        )
        // The rating pair comes from the companion helpers, which follow resume mode. A null
        // component type falls back to UnknownKind.
        contentRating.setRatingModel(
            ContentRatingModel(
                ratingsData = Pair(
                    primaryRatingOf(model),
                    secondaryRatingOf(model)
                ),
                type = model.componentType ?: ComponentType.UnknownKind,
                true,
                true
            )
        )
        bindAvailability(model)
    }

    /**
     * When availabilityInfo is null, the previous text and icon are left as they were and both
     * views are only hidden.
     */
    fun bindAvailability(heroModel: HeroModel) {
        heroModel.availabilityInfo?.let { availability ->
            contentAvailability.text = availability.text
            contentAvailabilityIcon.loadImage(availability.iconUrl)
        }
        // Both visibilities come from the same null check, so the text and the icon always show or
        // hide together.
        contentAvailability.visibility = if (heroModel.availabilityInfo != null) View.VISIBLE else View.GONE
        contentAvailabilityIcon.visibility = if (heroModel.availabilityInfo == null) View.GONE else View.VISIBLE
    }

    /**
     * In resume mode the ratings are read from model.details; otherwise they come from the model's
     * own primaryRating and secondaryRating.
     */
    companion object {
        fun primaryRatingOf(model: HeroModel) =
            when (model.isInResumeMode) {
                true -> model.details.primaryRating
                false -> model.primaryRating
            }

        fun secondaryRatingOf(model: HeroModel) =
            when (model.isInResumeMode) {
                true -> model.details.secondaryRating
                false -> model.secondaryRating
            }
    }
}
