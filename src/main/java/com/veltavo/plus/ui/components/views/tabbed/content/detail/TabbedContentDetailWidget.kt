/*
 * Renders one video card from a ListVideoModel and marks it as playing when a shared list position
 * reports it. bindModel fills the card's text, image, metadata and badge, and wires the kebab icon
 * to an info dialog plus an analytics click event. While attached to a window with a lifecycle
 * owner, the position observer's callback toggles the now-playing badge, dims the text and records
 * the flag the dialog later reads. Detaching unregisters the observer. The listPosition property
 * sets the observer's selected index, which the kebab click copies into the playlist view model.
 */
package com.veltavo.plus.ui.components.views.tabbed.content.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.newCommons.activity
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.databinding.ContentCardBinding
import com.veltavo.plus.databinding.WidgetTabbedContentDetailBinding
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.presentation.viewmodel.VideoPlayerViewModel
import com.veltavo.plus.ui.components.presenters.PositionObserver
import com.veltavo.plus.ui.components.utils.getMetadataText
import com.veltavo.plus.ui.components.views.BindingFrameLayout
import kotlin.jvm.JvmOverloads
import org.koin.androidx.viewmodel.ext.android.viewModel

class TabbedContentDetailWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val lifecycleOwner: LifecycleOwner? = null,
    private val listPositionLiveData: LiveData<Int>? = null,
    val showIsPlayingObserver: PositionObserver = PositionObserver(listPositionLiveData),
    viewModelStoreOwner: ViewModelStoreOwner
) : BindingFrameLayout<ListVideoModel, WidgetTabbedContentDetailBinding>(context, attrs, defStyleAttr) {
    /**
     * Inflated straight into this layout, so the content card views bound below come from this
     * same root.
     */
    override val binding: WidgetTabbedContentDetailBinding = WidgetTabbedContentDetailBinding.inflate(inflater, this, true)
    /**
     * Mirrors the last value passed to the observer callback and stays false until that callback
     * first runs.
     */
    private var nowPlaying = false
    private val innerBinding = ContentCardBinding.bind(this.binding.root)
    /**
     * The when runs during construction, so an owner that is neither a ComponentActivity nor a
     * Fragment throws IllegalArgumentException when the widget is created. Both view models come
     * from that owner's scope.
     */
    private val trackedViewModel: AnalyticsTrackingViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        else -> throw IllegalArgumentException()
    }
    private val playlistViewModel: VideoPlayerViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<VideoPlayerViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<VideoPlayerViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Binds the contents of a [ListVideoModel] to the content card layout.
     * @param model the model to bind
     */
    fun bindModel(model: ListVideoModel) {
        with(innerBinding) {
            description.text = model.description
            // The description is shown only on tablets. On other devices it is hidden and takes no
            // space.
            description.visibility = if (context.isTablet()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            title.text = model.title
            imageContainer.loadImage(model.image, model.title)
            label.text = model.showName
            bindMetadata(model)
        }
    }

    /**
     * Joins the metadata text and the optional parental rating with two-space separators. For
     * example, "S1 E2" with rating "PG" builds "S1 E2  PG  ". The trailing two characters are then
     * cut, giving "S1 E2  PG". With no rating, the result is just "S1 E2".
     */
    private fun bindMetadata(model: ListVideoModel) {
        val metadataStringBuilder = StringBuilder()
        metadataStringBuilder.append(model.getMetadataText(context))
        metadataStringBuilder.append("  ")
        model.parentalRating?.let {
            metadataStringBuilder.append("$it  ")
        }
        // The builder always holds at least the appended separator, so this delete removes exactly
        // that last trailing pair of spaces.
        if (metadataStringBuilder.isNotEmpty()) {
            metadataStringBuilder.delete(
                metadataStringBuilder.length - 2,
                metadataStringBuilder.length
            )
        }
        innerBinding.apply {
            info.text = metadataStringBuilder
            kebabIcon.setOnClickListener {
                // Copies this card's selected index into the player view model before the dialog
                // opens.
                playlistViewModel.currentIndex = showIsPlayingObserver.selectedIndex
                showItemInfo(model, this@TabbedContentDetailWidget.nowPlaying)
            }

            imageContainer.setModel(model, false)
            packageAvailabilityBadge.bind(model.packageAvailabilityBadge)
        }
    }

    private fun setDimmedState(isDimmed: Boolean) {
        with(innerBinding) {
            label.alpha = if (isDimmed) 0.35f else 1f
            title.alpha = if (isDimmed) 0.50f else 1f
            description.alpha = if (isDimmed) 0.35f else 1f
            info.alpha = if (isDimmed) 0.35f else 1f
        }
    }

    private fun showItemInfo(model: ListVideoModel, isCurrentlyPlaying: Boolean) {
        // Writes the flag onto the model itself, and the dialog action is chosen from it:
        // NOW_PLAYING when true, WATCH_NOW otherwise.
        model.isPlaying = isCurrentlyPlaying
        val fragmentManager = (activity as? AppCompatActivity)?.supportFragmentManager
        // When the hosting activity is not an AppCompatActivity, neither the dialog nor the
        // analytics event fires.
        fragmentManager?.let {
            ItemInfoDialog.Builder()
                .setModel(this.context, model)
                .setAction(
                    if (model.isPlaying) {
                        ItemInfoDialog.Builder.Action.NOW_PLAYING
                    } else {
                        ItemInfoDialog.Builder.Action.WATCH_NOW
                    },
                    model.routeUrl,
                    model.id
                )
                .build()
                .show(it, ItemInfoDialog.TAG)

            // The target text is the season number only for MovieKind items and an empty string
            // for everything else. The index is always 0.
            trackedViewModel.triggerClickEvent(
                PayloadElementType.INFOBUTTON.value,
                model.id,
                targetText = (if (model.type == ComponentType.MovieKind) {
                    model.seasonNumber
                } else {
                    null
                })?.toString() ?: "",
                index = 0,
                locationContainer = PayloadType.EPISODELIST.value,
            )
        }
    }

    fun setPlaylistIndex(index: Int) {
        playlistViewModel.playVideoAt(index)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleOwner?.let {
            // The callback updates the badge, the dimming and the nowPlaying flag together, so the
            // info dialog opened from the kebab icon matches what the card shows. It is set before
            // observing, as an active owner gets the current position at once.
            showIsPlayingObserver.callback = { isPlaying ->
                innerBinding.nowPlaying.visibility = if (isPlaying) View.VISIBLE else View.GONE
                setDimmedState(isPlaying)
                nowPlaying = isPlaying
            }
            // The observer is registered only when a lifecycle owner was supplied. Without one,
            // the badge and dimming never update.
            listPositionLiveData?.observe(it, showIsPlayingObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Balances the registration made on attach, and a later attach registers the observer
        // again.
        listPositionLiveData?.removeObserver(showIsPlayingObserver)
    }

    /**
     * Reads and writes the observer's selected index directly, which is the value the kebab click
     * passes on.
     */
    var listPosition: Int
        get() = showIsPlayingObserver.selectedIndex
        set(value) {
            showIsPlayingObserver.selectedIndex = value
        }
}
