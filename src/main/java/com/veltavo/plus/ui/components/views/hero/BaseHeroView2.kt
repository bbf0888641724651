/*
 * Binds a HeroModel onto views that each concrete hero layout supplies through the abstract
 * properties, on top of whatever the parent hero view binds. bind calls the parent first. It then
 * fills in the description, the visibility of the call-to-action group and the My List button, the
 * secondary title, the content rating view and the availability row. The secondary title and My
 * List button are nullable so a layout can leave them out, and every call on them is null-safe, so
 * those steps are skipped for such a layout.
 */
package com.veltavo.plus.ui.components.views.hero

import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.FavoriteType
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.ui.components.views.MyListButton
import com.veltavo.plus.ui.components.models.extensions.description
import com.veltavo.plus.ui.components.models.extensions.details
import com.veltavo.plus.ui.components.models.extensions.isCtaVisible
import com.veltavo.plus.ui.components.models.extensions.isMyListVisible
import com.veltavo.plus.ui.components.models.extensions.primaryRating
import com.veltavo.plus.ui.components.models.extensions.secondaryRating

public abstract class BaseHeroView2<VB : ViewBinding> @JvmOverloads constructor(
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String
) : BaseHeroView<VB>(
    attributeSet,
    defStyleAttr,
    page,
    arguments,
    templateId,
) {
    public abstract val secondaryTitle: TextView?
    public abstract val myListButton: MyListButton?
    public abstract val showDescription: TextView
    public abstract val ctaButtonGroup: Group
    public abstract val contentAvailability: TextView
    public abstract val contentAvailabilityIcon: AppCompatImageWithAlphaView
    public abstract val contentRating: ContentRatingView

    override fun bind(model: HeroModel) {
        super.bind(model)
        showDescription.text = model.details.description
        ctaButtonGroup.visibility = if (model.isCtaVisible) View.VISIBLE else View.GONE
        myListButton?.visibility = if (model.isMyListVisible) View.VISIBLE else View.GONE
        secondaryTitle?.text = model.secondaryTitle
        // The view is shown only when the text is non-blank, so an empty or whitespace-only
        // secondary title hides it.
        secondaryTitle?.visibility =
            if (!model.secondaryTitle.isNullOrBlank()) View.VISIBLE else View.GONE
        myListButton?.apply getButton@{
            // Visibility was set from isMyListVisible just above, so the button is initialised
            // only when the model allows it. A hidden button keeps whatever state it already had.
            if (this@getButton.visibility == View.VISIBLE) {
                this@getButton.initialise(
                    MyListButton.InitialisationData(
                        viewModelStoreOwner = arguments.viewModelStoreOwner,
                        ids =
                            MyListButton.Ids(
                                model.showId,
                                componentId = model.collectionId.orEmpty(),
                                universalId = if (model.componentType == ComponentType.MovieKind) model.universalId else ""
                            ),
                        isFavorite = model.isFavorite,
                        favoriteType = FavoriteType.ShowFavoriteType,
                        flags = MyListButton.Flags(
                            shouldUpdateUIComponent = true,
                        )
                    )
                )
            }
        }

        // This runs on every bind, so the rating view is initialised again each time a model is
        // bound.
        contentRating.initialise(
            arguments.viewModelStoreOwner,
            arguments.lifecycleOwner
        )
        contentRating.setRatingModel(
            ContentRatingModel(
                ratingsData = model.primaryRating to model.secondaryRating,
                type = model.componentType ?: ComponentType.UnknownKind,
                showRating = true,
                showDescriptors = true,
            )
        )
        bindContentAvailability(model)
    }

    private fun bindContentAvailability(model: HeroModel) {
        model.availabilityInfo?.let { availabilityInfo ->
            contentAvailability.text = availabilityInfo.text
            contentAvailabilityIcon.loadImage(
                imageUrl = availabilityInfo.iconUrl
            )
        }
        // When availabilityInfo is null, the text and icon keep their values from an earlier bind
        // and are only hidden. That is why visibility must be set here in every case.
        contentAvailability.visibility =
            if (model.availabilityInfo == null) View.GONE else View.VISIBLE
        contentAvailabilityIcon.visibility =
            if (model.availabilityInfo == null) View.GONE else View.VISIBLE
    }
}
