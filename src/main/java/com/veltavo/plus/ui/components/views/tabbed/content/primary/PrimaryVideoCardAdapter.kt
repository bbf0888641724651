/*
 * Shows each ListVideoModel in a tabbed list as a Compose primary video card hosted in an inflated
 * ComposeView. onCreateViewHolder inflates the view and passes the adapter's ViewModelStoreOwner
 * to the holder. The holder's bind resolves the analytics view model, hands the model to an
 * injected VideoCardViewModel and sets content that draws only once that view model's state is
 * Loaded. Events collected while composed open an info dialog and log a click. Recycling disposes
 * a holder's composition, and visibility callbacks send a video event through the adapter-level
 * analytics view model.
 */
package com.veltavo.plus.ui.components.views.tabbed.content.primary

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.LunaBaseActivity
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.common.ui.compositions.cards.video.primary.PrimaryVideoCard
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.appDimensions
import com.veltavo.plus.common.ui.theme.cardHeight
import com.veltavo.plus.common.ui.theme.toPixels
import com.veltavo.plus.layouts.presentation.models.LayoutModel
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardState
import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.videocard.models.VideoCardEvent
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedItemsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PrimaryVideoCardAdapter(private val viewModelStoreOwner: ViewModelStoreOwner) :
    TabbedItemsAdapter<PrimaryVideoCardAdapter.VideoCardViewHolder>() {

    /**
     * The when runs while the adapter is constructed, so an owner that is neither a
     * ComponentActivity nor a Fragment throws IllegalArgumentException then; the returned Lazy
     * delegate resolves the view model on first access.
     */
    private val viewModel: AnalyticsTrackingViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        else -> throw IllegalArgumentException()
    }

    class VideoCardViewHolder(
        private val view: View,
        private val viewModelStoreOwner: ViewModelStoreOwner
    ) : TabbedItemsAdapter.TabbedItemViewHolder(view), KoinComponent {

        /**
         * Assigned in bind before any content is set, so showItemInfoDialog, which reads it, can
         * only run after a bind.
         */
        private lateinit var trackedViewModel: AnalyticsTrackingViewModel

        /**
         * Resolved through Koin on first access; bind touches it first via selectVideo.
         */
        private val videoCardViewModel: VideoCardViewModel by inject()

        /**
         * Ties disposal of the composition to the lifecycle of the view tree the card is attached
         * to.
         */
        init {
            (view as? ComposeView)
                ?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        override fun bind(model: ListVideoModel) {
            // Same owner check as the adapter's property: other owner types throw here on every
            // bind.
            val trackedViewModelLazy: Lazy<AnalyticsTrackingViewModel> = when (viewModelStoreOwner) {
                is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
                is Fragment -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
                else -> throw IllegalArgumentException()
            }
            // Reading value forces the view model to be resolved now rather than when the dialog
            // first needs it.
            trackedViewModel = trackedViewModelLazy.value
            bindComposeContent(model)
        }

        @Composable
        fun composeWithEffects(view: View) {
            // The collection runs in the scope of the composition, so it starts once and stops
            // when the composition is disposed or the effect leaves it.
            LaunchedEffect(videoCardViewModel) {
                videoCardViewModel.observeModels().collect {
                    when (it) {
                        is VideoCardEvent.ShowItemInfo -> showItemInfoDialog(it.model())
                    }
                }
            }
        }

        fun bindComposeContent(model: ListVideoModel) {
            // The model is handed over before content is set; the composition only reads the state
            // and events the view model exposes for it.
            videoCardViewModel.selectVideo(model)
            (view as? ComposeView)?.setContent {
                val activity = getActivity(view)

                // Layout Model
                val layoutModel = (activity as? LunaBaseActivity)?.getLayoutModel() ?: LayoutModel.SMALL
                // A host that is not a LunaBaseActivity, or has no layout model, is treated as the
                // small layout.
                val isSmall = layoutModel == LayoutModel.SMALL

                // Font Scale (for height sizing)
                val scale = Resources.getSystem().configuration.fontScale

                // State
                val videoState by videoCardViewModel.observeState().collectAsState(VideoCardState.Loading)
                // Until the state is Loaded nothing is composed, including the effects below;
                // collectAsState recomposes this block when a Loaded state arrives.
                if (videoState !is VideoCardState.Loaded) return@setContent

                // Effects
                composeWithEffects(view)

                // Setup View
                AppTheme {
                    val successState = (videoState as VideoCardState.Loaded)
                    // In the small layout the card is copied with its description hidden;
                    // otherwise the model is used unchanged.
                    val card = if (isSmall) {
                        successState.model().copy(
                            metadata = successState.model().metadata.copy(
                                isVisibleDescription = false
                            )
                        )
                    } else {
                        successState.model()
                    }

                    val margins = if (isSmall) {
                        appDimensions.cardMargins.smallPrimaryVideoCard
                    } else {
                        appDimensions.cardMargins.primaryVideoCard
                    }

                    val dpStartMargin = margins.start
                    val dpTopMargin = margins.top
                    val dpEndMargin = margins.end
                    // Top and bottom margins are summed for the height, e.g. top 8dp and bottom
                    // 12dp give 20dp passed to cardHeight, while the bottom padding below is set
                    // to 0.
                    val dpVerticalMargin = margins.bottom + dpTopMargin

                    (view as ComposeView).apply {
                        setPadding(
                            dpStartMargin.toPixels(),
                            dpTopMargin.toPixels(),
                            dpEndMargin.toPixels(),
                            0
                        )

                        layoutParams.width = MATCH_PARENT

                        // cardHeight combines the vertical margin with the system font scale, so
                        // larger text gives a taller row; the result is converted to pixels.
                        layoutParams.height = cardHeight(dpVerticalMargin, scale).toPixels()
                    }.let {
                        // The view's padding and size are set first; the card itself is then
                        // composed inside the themed content.
                        PrimaryVideoCard(card, appDimensions.cards.primaryLandscape)
                    }
                }
            }
        }

        private fun showItemInfoDialog(videoCard: VideoCardModel) {
            (getActivity(view) as? AppCompatActivity)?.supportFragmentManager?.let {
                ItemInfoDialog.Builder()
                    .setModel(videoCard)
                    .setAction(
                        action = ItemInfoDialog.Builder.Action.WATCH_NOW,
                        shareUrl = videoCard.routeUrl,
                        id = videoCard.id
                    )
                    .build()
                    .show(it, ItemInfoDialog.TAG)
                // The click is logged with a fixed index of 0 and the episode list container,
                // whatever the card's position.
                trackedViewModel.triggerClickEvent(
                    PayloadElementType.INFOBUTTON.value,
                    elementTitle = videoCard.id,
                    universalId = videoCard.universalId,
                    index = 0,
                    locationContainer = PayloadType.EPISODELIST.value,
                )
            }
        }
    }

    /**
     * viewType is the layout resource id returned by getItemViewType, so it is inflated directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCardViewHolder {
        return VideoCardViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false),
            viewModelStoreOwner
        )
    }

    /**
     * Every position uses the same ComposeView layout.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.component_compose_view
    }

    /**
     * Disposing here stops the old content and its event collection; the next bind sets fresh
     * content on the reused view.
     */
    override fun onViewRecycled(holder: VideoCardViewHolder) {
        (holder.itemView as? ComposeView)?.disposeComposition()
    }

    override fun onItemVisible(view: View, position: Int, model: ListVideoModel) {
        // Visibility is reported through the adapter's own analytics view model with the item's
        // list position.
        viewModel.triggerVideoEvent(model, position)
    }
}
