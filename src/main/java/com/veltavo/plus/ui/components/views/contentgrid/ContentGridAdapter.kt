/*
 * Feeds a RecyclerView grid of ListItem entries and picks each row's layout from the adapter-wide
 * ContentGridStyle and, for some styles, from the item's own model class. The view type that
 * getItemViewType returns is a layout resource id, and onCreateViewHolder inflates it directly.
 * The holder then binds according to the class of the inflated root view: classic widgets receive
 * the item directly, while ComposeView roots render video or hub cards from injected view models,
 * chosen by the item's template string. Clicks and impressions both go to one analytics view
 * model, resolved from the activity or fragment passed in as the ViewModelStoreOwner. Callers must
 * set template, itemsList and itemClickListener before the RecyclerView asks for a count or binds
 * a row.
 */
package com.veltavo.plus.ui.components.views.contentgrid

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.luna.core.models.data.ItemType
import com.veltavo.luna.presentation.LunaActivity
import com.veltavo.luna.presentation.interfaces.ItemClickListener
import com.veltavo.newCommons.getActivityFromContext
import com.veltavo.newCommons.getActivityFromView
import com.veltavo.plus.analytics.models.events.RailClickEvent
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.common.ui.compositions.cards.hub.HubCardThumbnail
import com.veltavo.plus.common.ui.compositions.cards.video.extended.ExtendedSecondaryVideoCard
import com.veltavo.plus.common.ui.compositions.cards.video.extended.ExtendedVideoCard
import com.veltavo.plus.common.ui.compositions.cards.video.primary.PrimaryVideoCard
import com.veltavo.plus.common.ui.theme.AppDimensions
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.CardDimension
import com.veltavo.plus.common.ui.theme.appTokens
import com.veltavo.plus.common.ui.theme.dpToPx
import com.veltavo.plus.common.ui.theme.scaleByFontScale
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.layouts.presentation.models.LayoutModel
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.cards.state.hubcard.HubCardState
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardState
import com.veltavo.plus.presentation.cards.viewmodels.hubcard.HubCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.videocard.models.VideoCardEvent
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListItem
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridStyle
import com.veltavo.plus.ui.components.mappers.getItemCategory
import com.veltavo.plus.ui.components.mappers.getItemSubcategory
import com.veltavo.plus.ui.components.views.NetworkCircleWidget
import com.veltavo.plus.ui.components.views.contentgrid.cards.BaseBindingView
import com.veltavo.plus.ui.components.views.contentgrid.cards.ClickableCardView
import com.veltavo.plus.ui.components.views.contentgrid.cards.DetailListWidget
import com.veltavo.plus.ui.components.views.contentgrid.cards.StandardCardView
import com.veltavo.plus.ui.components.views.contentgrid.cards.StandardSecondaryWidget
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Keeps no copy of the items: the count, view type, bind and impression calls all read itemsList
 * directly, so a caller that replaces the list must notify the adapter itself.
 */
public class ContentGridAdapter(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
    private val sourceTag: Any?,
) : RecyclerView.Adapter<ContentGridAdapter.ContentGridViewHolder>() {
    /**
     * Read on every bind; because it is lateinit, binding before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var itemClickListener: ItemClickListener

    private val viewModel by viewModelStoreOwner.getAnalyticsTrackingViewModel()

    /**
     * One style applies to every row, and getItemViewType branches on it for each position, so
     * rows created before a change keep their old layouts until they are rebound.
     */
    public lateinit var template: ContentGridStyle

    public lateinit var itemsList: List<ListItem>

    /**
     * Throws if itemsList has not been assigned yet, because the property is lateinit.
     */
    override fun getItemCount(): Int = itemsList.size

    /**
     * The returned int is a layout resource id, so two positions share recycled holders exactly
     * when they resolve to the same layout. Example: with SQUARE_PRIMARY, a ListTaxonomyModel at
     * position 3 yields component_square_taxonomy_primary, while a show at position 4 yields
     * component_square_primary, which gives two separate view pools.
     */
    override fun getItemViewType(position: Int): Int {
        // The Compose host layout is the default; the extended and hub-rail styles keep it, and
        // that ComposeView root is what sends bindItem into the Compose card paths.
        var viewType = com.veltavo.discoveryplus.mobile.apac.R.layout.component_compose_view
        when (template) {
            ContentGridStyle.STANDARD,
            ContentGridStyle.STANDARD_PRIMARY,
            -> {
                viewType = com.veltavo.discoveryplus.mobile.apac.R.layout.component_standard
            }
            ContentGridStyle.STANDARD_SECONDARY -> {
                viewType = com.veltavo.discoveryplus.mobile.apac.R.layout.component_standard_secondary
            }
            ContentGridStyle.POSTER_PRIMARY -> {
                viewType = com.veltavo.discoveryplus.mobile.apac.R.layout.component_poster_primary
            }
            ContentGridStyle.SQUARE_PRIMARY -> {
                // Only the square and circle styles look at the item at this position; every other
                // style gives all rows the same layout.
                viewType = getSquareLayout(position)
            }
            ContentGridStyle.SQUARE_SECONDARY -> {
                viewType = com.veltavo.discoveryplus.mobile.apac.R.layout.component_square_secondary
            }
            ContentGridStyle.POSTER_SECONDARY -> {
                viewType = com.veltavo.discoveryplus.mobile.apac.R.layout.component_poster_secondary
            }
            ContentGridStyle.CIRCLE -> {
                viewType = getCircleLayout(position)
            }
            ContentGridStyle.PAGE_SECONDARY -> {
                viewType = com.veltavo.discoveryplus.mobile.apac.R.layout.component_page_secondary
            }
            ContentGridStyle.DETAIL -> {
                // Checks the whole list, not the item at this position: one ListChannelModel
                // anywhere puts every row on the detail-list widget. Otherwise every row goes to
                // Compose, where bindItem treats DETAIL items as video cards.
                viewType = if (itemsList.any { it is ListChannelModel }) {
                    com.veltavo.discoveryplus.mobile.apac.R.layout.component_card_detail_list
                } else {
                    com.veltavo.discoveryplus.mobile.apac.R.layout.component_compose_view
                }
            }
            ContentGridStyle.EXTENDED_PRIMARY,
            ContentGridStyle.EXTENDED_SECONDARY,
            ContentGridStyle.EXTENDED_SECONDARY_GROUP_BY_DATE,
            -> {
                // use the default
            }
            ContentGridStyle.HUB_RAIL -> {
                // use the default
            }
            ContentGridStyle.POSTER_PRIMARY_ENLARGED -> {
                viewType = com.veltavo.discoveryplus.mobile.apac.R.layout.component_poster_primary_enlarged
            }
        }
        return viewType
    }

    /**
     * Calls setRating on the item before binding, so the holder sees an item that already carries
     * the string form of sourceTag; a null sourceTag leaves the item untouched.
     */
    override fun onBindViewHolder(holder: ContentGridViewHolder, position: Int) {
        sourceTag?.let {
            itemsList[position].setRating(it.toString())
        }
        holder.bindItem(itemsList[position], itemClickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentGridViewHolder {
        // Because viewType is already the layout id, no mapping table is needed; attachToRoot is
        // false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ContentGridViewHolder(
            view = view,
            viewModelStoreOwner = viewModelStoreOwner,
            lifecycleOwner = lifecycleOwner,
        )
    }

    /**
     * Drops the Compose content of a recycled ComposeView row right away, instead of waiting for
     * the view tree lifecycle set in the holder's init; the next bind calls setContent again.
     */
    override fun onViewRecycled(holder: ContentGridViewHolder) {
        (holder.itemView as? ComposeView)?.disposeComposition()
    }

    /**
     * Taxonomy items get their own square layout; every other model class, including videos, shows
     * and channels, uses the plain square one.
     */
    private fun getSquareLayout(position: Int): Int {
        val listItem = itemsList[position]
        return when (listItem) {
            is ListTaxonomyModel -> {
                com.veltavo.discoveryplus.mobile.apac.R.layout.component_square_taxonomy_primary
            }
            else -> {
                com.veltavo.discoveryplus.mobile.apac.R.layout.component_square_primary
            }
        }
    }

    /**
     * Same split as getSquareLayout, for the circle style: taxonomy items get the taxonomy circle
     * layout and any other item gets the network circle widget.
     */
    private fun getCircleLayout(position: Int): Int {
        val listItem = itemsList[position]
        return when (listItem) {
            is ListTaxonomyModel -> {
                com.veltavo.discoveryplus.mobile.apac.R.layout.component_circle_taxonomy_primary
            }
            else -> {
                com.veltavo.discoveryplus.mobile.apac.R.layout.component_network_circle
            }
        }
    }

    /**
     * Called with a row's root view and its adapter position; views that are not a
     * NetworkCircleWidget, BaseBindingView or ComposeView send nothing. adapterPosition must be a
     * valid index into itemsList, or the lookup throws IndexOutOfBoundsException.
     */
    fun sendImpression(
        view: View,
        adapterPosition: Int,
    ) {
        when (view) {
            is NetworkCircleWidget -> {
                sendImpressionEvent(itemsList[adapterPosition], adapterPosition)
            }
            is BaseBindingView<*> -> {
                sendImpressionEvent(itemsList[adapterPosition], adapterPosition)
            }
            is ComposeView -> {
                sendImpressionEvent(itemsList[adapterPosition], adapterPosition)
            }
        }
    }

    /**
     * Maps the model class to the matching trigger on the analytics view model and passes the
     * position through unchanged as the impression index; any other ListItem subtype is only
     * logged at debug level.
     */
    private fun sendImpressionEvent(
        listItem: ListItem,
        impressionPositionInList: Int,
    ) {
        when (listItem) {
            is ListVideoModel -> {
                viewModel.triggerVideoEvent(listItem, impressionPositionInList)
            }
            is ListShowModel -> {
                viewModel.triggerShowEvent(listItem, impressionPositionInList)
            }
            is ListLinkModel -> {
                viewModel.triggerListLinkEvent(listItem, impressionPositionInList)
            }
            is ListChannelModel -> {
                viewModel.triggerChannelEvent(listItem, impressionPositionInList)
            }
            is ListTaxonomyModel -> {
                viewModel.triggerTaxonomyEvent(listItem, impressionPositionInList)
            }
            else -> {
                Timber.d("sendImpressionEvent NOT_FOUND title : ${listItem.title}")
                Timber.d("sendImpressionEvent NOT_FOUND listItem : $listItem")
            }
        }
    }

    /**
     * Each holder resolves its own analytics view model from the same owner as the adapter and
     * takes its feedback and card view models from Koin; the class of the wrapped root view
     * decides every branch of bindItem.
     */
    public class ContentGridViewHolder(
        private val view: View,
        private val viewModelStoreOwner: ViewModelStoreOwner,
        private val lifecycleOwner: LifecycleOwner,
    ) : RecyclerView.ViewHolder(view), KoinComponent {

        private val viewModel by viewModelStoreOwner.getAnalyticsTrackingViewModel()

        private val feedbackManager: FeedbackTracker by inject()

        /**
         * Koin resolves these lazily on first access, so only holders that bind a video or hub
         * card ever request them.
         */
        private val videoCardViewModel: VideoCardViewModel by inject()

        private val hubCardViewModel: HubCardViewModel by inject()

        /**
         * Keeps a ComposeView's composition alive while the view is detached and reattached during
         * scrolling, and disposes it only when the view tree's lifecycle owner is destroyed;
         * onViewRecycled disposes it earlier, on recycle.
         */
        init {
            (view as? ComposeView)?.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
        }

        /**
         * Binds content first and then wires clicks, on every bind, so a recycled view always gets
         * a fresh listener that captures this bind's item and position. A root view of any other
         * class throws ContentGridLayoutException.
         */
        public fun bindItem(
            listItem: ListItem,
            itemClickListener: ItemClickListener?,
            position: Int,
        ) {
            when (view) {
                is NetworkCircleWidget -> {
                    view.bindItem(listItem)
                    view.loadImage()
                }
                is BaseBindingView<*> -> {
                    (view as? DetailListWidget)?.setViewModelOwners(viewModelStoreOwner, lifecycleOwner)
                    (view as? StandardSecondaryWidget)?.setViewModelOwners(viewModelStoreOwner, lifecycleOwner)
                    (view as? StandardCardView)?.setViewModelOwners(viewModelStoreOwner, lifecycleOwner)

                    // The three widgets that accept view model owners receive them before bindItem
                    // runs; other BaseBindingView subclasses are bound without them.
                    view.bindItem(listItem)
                }
                is ComposeView -> {
                    // Switches on the item's own template string, not on the adapter's style, so a
                    // ComposeView row whose item carries any other template gets no setContent
                    // call.
                    when (listItem.template) {
                        ContentGridStyle.EXTENDED_PRIMARY.value,
                        ContentGridStyle.EXTENDED_SECONDARY.value,
                        ContentGridStyle.EXTENDED_SECONDARY_GROUP_BY_DATE.value,
                        ContentGridStyle.DETAIL.value,
                        -> bindVideoCardContent(view, listItem)
                        ContentGridStyle.HUB_RAIL.value -> bindHubCardContent(view, listItem)
                    }
                }
                else -> throw ContentGridLayoutException()
            }
            // ClickableCardView rows let the card wire the click with the listener, and the lambda
            // adds the analytics. Other views get a plain listener that does nothing when
            // itemClickListener is null; otherwise it reports the id to the listener before
            // sending analytics.
            if (view is ClickableCardView) {
                view.bindWithClick(listItem, itemClickListener) { handleItemSelected(listItem, position) }
            } else {
                view.setOnClickListener {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(listItem.id)
                        handleItemSelected(listItem, position)
                    }
                }
            }
        }

        /**
         * Only EXTENDED_SECONDARY uses the extended secondary sizes; every other template,
         * including EXTENDED_SECONDARY_GROUP_BY_DATE and DETAIL, falls back to the primary sizes.
         * Example: DETAIL in a small layout gives primaryPortrait, and EXTENDED_SECONDARY in a
         * larger layout gives extendedSecondaryLandscape.
         */
        private fun resolveCardSize(
            template: String,
            isSmallLayout: Boolean,
        ): CardDimension {
            val cardSize = if (template == ContentGridStyle.EXTENDED_SECONDARY.value) {
                if (isSmallLayout) {
                    appTokens.cardDimensions.extendedSecondaryPortrait
                } else {
                    appTokens.cardDimensions.extendedSecondaryLandscape
                }
            } else {
                if (isSmallLayout) {
                    appTokens.cardDimensions.primaryPortrait
                } else {
                    appTokens.cardDimensions.primaryLandscape
                }
            }
            return cardSize
        }

        /**
         * Only ListVideoModel items get content. The video is handed to the view model before
         * setContent, so the state collected inside the composition belongs to this item.
         */
        private fun bindVideoCardContent(composeView: ComposeView, listItem: ListItem) {
            if (listItem is ListVideoModel) {
                videoCardViewModel.selectVideo(listItem)
                composeView.setContent {
                    // Starts as Loading, so nothing is drawn and the row height stays untouched
                    // until the view model emits a Loaded state.
                    val videoCardState by videoCardViewModel.observeState().collectAsState(VideoCardState.Loading)
                    // The event collector is tied to this composition and stops when it is
                    // disposed.
                    observeVideoCardEvents()
                    if (videoCardState is VideoCardState.Loaded) {
                        AppTheme {
                            // The font scale comes from the system-wide configuration, not from
                            // this view's context, and is passed to scaleByFontScale together with
                            // the card's design height.
                            val fontScale = Resources.getSystem().configuration.fontScale
                            when (listItem.template) {
                                ContentGridStyle.EXTENDED_PRIMARY.value -> {
                                    val cardDimensions = appTokens.cardDimensions
                                    val card = (videoCardState as VideoCardState.Loaded).model()
                                    val layoutParams = composeView.layoutParams
                                    // The row height is set from inside the composition: the
                                    // design height, scaled by font scale and converted from dp to
                                    // pixels. The layout params are then reassigned so the view
                                    // requests a new layout.
                                    layoutParams.height = dpToPx(
                                        scaleByFontScale(cardDimensions.extendedPrimary.height, fontScale),
                                    )
                                    composeView.layoutParams = layoutParams
                                    ExtendedVideoCard(card)
                                }
                                // These three templates share renderVideoCard, which chooses
                                // between the extended secondary card and the primary card.
                                ContentGridStyle.EXTENDED_SECONDARY.value,
                                ContentGridStyle.EXTENDED_SECONDARY_GROUP_BY_DATE.value,
                                ContentGridStyle.DETAIL.value,
                                -> renderVideoCard(composeView, listItem, fontScale, videoCardState)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Only ListLinkModel items are bound. The view model receives the lifecycle owner's scope,
         * so any coroutine launched there lives as long as that owner, not as long as this
         * composition.
         */
        private fun bindHubCardContent(
            composeView: ComposeView,
            listItem: ListItem,
        ) {
            if (listItem is ListLinkModel) {
                hubCardViewModel.bind(listItem, lifecycleOwner.lifecycleScope)
                composeView.setContent {
                    AppTheme {
                        val hubCardState = hubCardViewModel.getState().collectAsState(HubCardState.Loading).value
                        // Nothing is drawn until the state is Loaded; after that, the row height
                        // follows the hub card's design height, scaled by font scale and converted
                        // to pixels.
                        if (hubCardState is HubCardState.Loaded) {
                            val fontScale = Resources.getSystem().configuration.fontScale
                            val cardDimensions = appTokens.cardDimensions
                            val hubCardModel = hubCardState.model()
                            val layoutParams = composeView.layoutParams
                            layoutParams.height = dpToPx(scaleByFontScale(cardDimensions.hubCard.height, fontScale))
                            composeView.layoutParams = layoutParams
                            HubCardThumbnail(hubCardModel)
                        }
                    }
                }
            }
        }

        /**
         * The height, the card model and the card composable all depend on whether the hosting
         * activity reports a SMALL layout.
         */
        @Composable
        private fun renderVideoCard(
            view: ComposeView,
            item: ListVideoModel,
            fontScale: Float,
            state: VideoCardState,
        ) {
            // Falls back to SMALL when the view is not inside a LunaActivity, so such hosts always
            // get the portrait sizes and hidden secondary text.
            val container = getActivityFromView(view) as? LunaActivity
            val layoutModel = container?.currentLayout() ?: LayoutModel.SMALL
            val isSmallLayout = layoutModel == LayoutModel.SMALL
            val cardSize = resolveCardSize(item.template, isSmallLayout)
            val layoutParams = view.layoutParams
            layoutParams.height = dpToPx(scaleByFontScale(cardSize.height, fontScale))
            view.layoutParams = layoutParams
            // The cast holds because the caller reaches this point only inside its Loaded check.
            // In a small layout, the card is drawn from a copy whose metadata has
            // showSecondaryText set to false.
            val card = (state as VideoCardState.Loaded).model().let { videoCard ->
                if (isSmallLayout) {
                    videoCard.copy(
                        metadata = videoCard.metadata.copy(
                            showSecondaryText = false,
                        ),
                    )
                } else {
                    videoCard
                }
            }
            // GROUP_BY_DATE and DETAIL items reach the primary card here, matching the primary
            // dimensions that resolveCardSize gave them.
            if (item.template == ContentGridStyle.EXTENDED_SECONDARY.value) {
                ExtendedSecondaryVideoCard(card, cardSize)
            } else {
                PrimaryVideoCard(card, cardSize)
            }
        }

        /**
         * LaunchedEffect is keyed on Unit, so recompositions caused by state changes do not
         * restart the collector; a new setContent on rebind starts a fresh one.
         */
        @Composable
        private fun observeVideoCardEvents() {
            // The activity is read at composition time and captured by the collector; only
            // ShowItemInfo events lead to any action, and all other events are ignored.
            val activity = getActivityFromContext(LocalContext.current)
            LaunchedEffect(Unit) {
                videoCardViewModel.observeEvents().collect { event ->
                    if (event is VideoCardEvent.ShowItemInfo) {
                        showItemInfoDialog(event.model(), activity as? AppCompatActivity)
                    }
                }
            }
        }

        /**
         * Shows the item info dialog with a watch-now action on the model's route and id, and only
         * after that reports a MORE click; when the activity is null, neither happens.
         */
        private fun showItemInfoDialog(model: VideoCardModel, activity: AppCompatActivity?) {
            val dialog = ItemInfoDialog.Builder()
                .setModel(model)
                .setAction(
                    ItemInfoDialog.Builder.Action.WATCH_NOW,
                    model.routeUrl,
                    model.id,
                )
                .build()

            activity?.supportFragmentManager?.let { fragmentManager ->
                dialog.show(fragmentManager, ItemInfoDialog.TAG)
                // The click is logged with index 0 and the content grid as its container, whatever
                // position the card actually has in the grid.
                viewModel.triggerClickEvent(
                    PayloadElementType.MORE.value,
                    model.id,
                    model.universalId,
                    index = 0,
                    locationContainer = PayloadType.CONTENTGRID.value,
                    alternateId = model.videoId,
                )
            }
        }

        /**
         * The rail click reports the item's category and subcategory, its position, id and title.
         */
        public fun handleItemSelected(item: ListItem, itemPositionWithinParent: Int) {
            val event = RailClickEvent(
                getItemCategory(item),
                itemPositionWithinParent,
                subLocation = getItemSubcategory(item),
                contentId = item.id,
                targetText = item.title,
            )

            // Every selection sends the rail click and a Clicked feedback entry for the item's
            // category; video items also send a START_CLICK player event and a Played feedback
            // entry keyed by the action name.
            viewModel.triggerRailClickEvent(event)
            feedbackManager.track(view.context, getItemCategory(item), FavoriteState.Clicked)

            // The check uses item.type, not the model class.
            if (item.type is ItemType.Video) {
                viewModel.triggerVideoPlayerEvent(
                    deviceName = null,
                    isConnected = null,
                    type = VideoPlayerPayload.ActionType.START_CLICK,
                    universalId = item.id,
                )
                feedbackManager.track(
                    view.context,
                    VideoPlayerPayload.ActionType.START_CLICK.name,
                    FavoriteState.Played,
                )
            }
        }
    }
}

/** Each list model returns its template (the id of the renderer it came from) as getAgeRating. */
private val ListItem.template: String? get() = ageRating

/**
 * Resolves the Koin view model through the owner's own delegate, so each activity or fragment gets
 * the instance held in its store. The when runs as soon as a property delegates to this function,
 * and any other owner throws IllegalArgumentException at that point.
 */
private fun ViewModelStoreOwner.getAnalyticsTrackingViewModel(): Lazy<AnalyticsTrackingViewModel> {
    return when (this) {
        is ComponentActivity -> viewModel<AnalyticsTrackingViewModel>()
        is Fragment -> viewModel<AnalyticsTrackingViewModel>()
        else -> throw IllegalArgumentException()
    }
}
