/*
 * Renders one list item as a standard card. bind first hides the card's optional views. It wires
 * the content rating only once owners have been supplied. It then fills the image, title and label
 * according to the model's concrete type. Video models go through setVideo, which also places the
 * network icon, shows badges and attaches the menu icon that opens an item info dialog.
 * setViewModelOwners must run before bind for the rating to appear, and before the menu icon is
 * clicked, because showInfoDialog reads the stored owner to obtain the analytics view model.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.newCommons.topContext
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.common.ui.loadImageUrl
import com.veltavo.plus.databinding.ComponentStandardItemBinding
import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog.Builder.Action
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListItem
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.models.extensions.buildSubtitle
import com.veltavo.plus.ui.components.models.extensions.isClip
import com.veltavo.plus.ui.components.models.extensions.isStandalone
import com.veltavo.plus.ui.components.utils.buildVideoLabel
import com.veltavo.plus.ui.components.utils.findDefault
import org.koin.androidx.viewmodel.ext.android.viewModel

class StandardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : BaseBindingView<ComponentStandardItemBinding>(context, attrs, defStyleAttr) {
    /**
     * Both owners are set only through setViewModelOwners; bind checks isInitialized, so a card
     * bound without them still renders, just without the content rating.
     */
    private lateinit var viewModelStoreOwner: ViewModelStoreOwner
    private lateinit var lifeCycleOwner: LifecycleOwner

    /**
     * Inflated with attachToParent true, so the layout's views become children of this card as
     * soon as it is constructed.
     */
    override val binding: ComponentStandardItemBinding = ComponentStandardItemBinding.inflate(
        inflater,
        this,
        true,
    )

    /**
     * Copy of the network icon's layout params as inflated, taken before any bind changes them.
     * setVideo copies it again for non-removable videos, so this snapshot itself is not mutated by
     * later binds.
     */
    private val defaultNetworkIconLp = ConstraintLayout.LayoutParams(
        binding.networkIcon.layoutParams as ConstraintLayout.LayoutParams,
    )

    /**
     * Channels show only the image with the title hidden. Links prefer the default entry of their
     * images list and fall back to the single image URL. Any other item shows just its title, and
     * the label stays hidden from resetViews.
     */
    override fun bind(model: ListItem) {
        resetViews()
        if (::viewModelStoreOwner.isInitialized && ::lifeCycleOwner.isInitialized) {
            binding.contentRating.initialise(
                viewModelStoreOwner = viewModelStoreOwner,
                lifecycleOwner = lifeCycleOwner,
            )
            binding.contentRating.setRatingModel(ContentRatingModel(
                ratingsData = Pair(first = model.ageRatingModel, second = model.ratingModel),
                type = model.type,
                showRating = true,
                showDescriptors = false,
            ))
            // Taken from the first age rating descriptor, or null when there is no age rating or
            // no descriptor.
            binding.contentRating.contentDescription =
                model.ageRatingModel?.descriptors?.firstOrNull()?.description
        }
        when (model) {
            is ListVideoModel -> setVideo(model)
            is ListChannelModel -> {
                binding.imageContainer.loadImage(model.image, model.title)
                binding.title.isVisible = false
            }
            is ListLinkModel -> {
                binding.imageContainer.loadImage(model.images?.findDefault()?.url ?: model.image, model.title)
                binding.title.text = model.title
                binding.title.isVisible = true
            }
            else -> {
                binding.title.text = model.title
                binding.title.isVisible = true
            }
        }
    }

    fun setViewModelOwners(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifeCycleOwner: LifecycleOwner,
    ) {
        this.viewModelStoreOwner = viewModelStoreOwner
        this.lifeCycleOwner = lifeCycleOwner
    }

    /**
     * The label and title depend on the video kind. A clip gets a built subtitle as label and its
     * own title. A live or standalone video shows its title and secondary title. Anything else
     * shows the show name as title and a built video label.
     */
    private fun setVideo(video: ListVideoModel) {
        binding.imageContainer.loadImage(imageUrl = video.image, contentDescription = video.title)
        when {
            video.isClip -> {
                binding.label.text = video.buildSubtitle(context)
                binding.title.text = video.title
            }
            video.isLive || video.isStandalone -> {
                binding.title.text = video.title
                binding.label.text = video.secondaryTitle
            }
            else -> {
                binding.label.text = video.buildVideoLabel(context)
                binding.title.text = video.showName
            }
        }
        binding.label.isVisible = true
        binding.title.isVisible = true
        binding.networkIcon.isVisible = !video.networkLogo.isNullOrEmpty()
        // Falls back to an empty description when the show or its primary channel is missing.
        binding.networkIcon.contentDescription = video.show?.primaryChannel?.name ?: ""

        binding.kebabIcon.isVisible = video.allowRemoval
        // The layout params are changed here for removable videos and restored to their inflated
        // values otherwise, so a recycled view does not keep the repositioned icon.
        if (video.allowRemoval) {
            // Reposition the network icon against the image while the remove action is shown
            val lp = binding.networkIcon.layoutParams as ConstraintLayout.LayoutParams
            // The icon's bottom is tied to the image's; -1 clears its top-to-bottom anchor, so the
            // icon no longer depends on its previous anchor.
            lp.bottomToBottom = binding.imageContainer.id
            lp.topToBottom = -1
            // Margins on ConstraintLayout.LayoutParams are in pixels, so these offsets do not
            // scale with screen density.
            lp.bottomMargin = 30
            lp.marginEnd = 20
            binding.networkIcon.layoutParams = lp
        } else {
            binding.networkIcon.layoutParams = ConstraintLayout.LayoutParams(defaultNetworkIconLp)
        }
        binding.networkIcon.isVisible = !video.networkLogo.isNullOrEmpty()
        binding.kebabIcon.isVisible = video.allowRemoval
        // The listener is replaced on each bind, so it captures the current video rather than one
        // from an earlier bind of this reused view.
        binding.kebabIcon.setOnClickListener {
            showInfoDialog(video)
        }

        setBadges(video)

        // The live flag passed here uses the same condition as the live badge in setBadges.
        binding.imageContainer.setModel(video, video.isLive && video.isBroadcastingLive)

        binding.networkIcon.loadImageUrl(video.networkLogo)

        binding.packageAvailabilityBadge.setUrl(video.packageAvailabilityBadge)
    }

    /**
     * Only the first badge is shown. The tile badge stays hidden when the list is null or empty,
     * or when the first badge has an empty or null name.
     */
    fun setBadges(video: ListVideoModel) {
        binding.liveBadge.isVisible = video.isLive && video.isBroadcastingLive
        binding.tileBadge.text = video.badges?.firstOrNull()?.name ?: ""
        binding.tileBadge.isVisible = !binding.tileBadge.text.isNullOrEmpty()
    }

    /**
     * Hides each view that only some bindings show, so a reused card does not keep views from its
     * previous item. The title is not reset here; every branch of bind sets its visibility.
     */
    fun resetViews() {
        binding.kebabIcon.isVisible = false
        binding.label.isVisible = false
        binding.imageContainer.setProgressVisible(false)
        binding.networkIcon.isVisible = false
        binding.liveBadge.isVisible = false
        binding.tileBadge.isVisible = false
    }

    /**
     * Does nothing when the top context is not an AppCompatActivity. Otherwise it shows the dialog
     * with resume and remove actions and then records an info-button click.
     */
    fun showInfoDialog(video: ListVideoModel) {
        (this@StandardCardView.topContext() as? AppCompatActivity)?.supportFragmentManager?.let {
            ItemInfoDialog.Builder()
                .setModel(context = context, model = video)
                .setAction(
                    action = Action.RESUME,
                    shareUrl = video.routeUrl,
                    id = video.id,
                )
                .setDismissible(dismissible = true)
                .addAction(action = Action.REMOVE)
                .setDeleteUrl(deleteUrl = video.deleteUrl)
                .build()
                .show(it, ItemInfoDialog.TAG)

            // Resolves the analytics view model through Koin from the stored owner, which must be
            // an activity or a fragment; any other owner throws IllegalArgumentException before
            // the event is sent.
            val videoViewModel: AnalyticsTrackingViewModel by when (viewModelStoreOwner) {
                is ComponentActivity -> (viewModelStoreOwner as ComponentActivity).viewModel<AnalyticsTrackingViewModel>()
                is Fragment -> (viewModelStoreOwner as Fragment).viewModel<AnalyticsTrackingViewModel>()
                else -> throw IllegalArgumentException()
            }

            videoViewModel.run {
                triggerClickEvent(
                    element = PayloadElementType.INFOBUTTON.value,
                    alternateId = video.id,
                    parentName = if (video.type == ComponentType.MovieKind) {
                        video.show?.id
                    } else {
                        ""
                    },
                    index = 0,
                    locationContainer = PayloadType.EPISODELIST.value,
                )
            }
        }
    }

    companion object
}
