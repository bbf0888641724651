/*
 * Displays one schedule section: a title and a coloured bar above a horizontal RecyclerView of
 * video cards, filled by ScheduleVideoAdapter. Construction inflates the layout, installs the
 * adapter and a horizontal divider, and scales the list height by the system font scale. bind
 * either collapses the view or sets the header from the model variant and replaces the adapter's
 * data. When the view becomes visible, an impression event is sent for each card laid out at that
 * moment, read from the adapter's current items.
 */
package com.veltavo.plus.sportsschedule.mobile.ui.components.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.utils.forEachVisibleItem
import com.veltavo.plus.components.presentation.state.text.time.mappers.RelativeTimeMapper
import com.veltavo.plus.infrastructure.date.api.TimeFormatProvider
import com.veltavo.plus.sports.events.presentation.SportsEventTracker
import com.veltavo.plus.sports.events.presentation.triggerImpressionEvent
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleModel as ScheduleSectionModel
import com.veltavo.plus.sportsschedule.main.ui.components.views.ScheduleView
import com.veltavo.plus.sportsschedule.mobile.DrawableIds
import com.veltavo.plus.sportsschedule.mobile.MiscIds
import com.veltavo.plus.sportsschedule.mobile.StringIds
import com.veltavo.plus.sportsschedule.mobile.databinding.RecyclerLayoutBinding
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import org.koin.core.component.inject

/**
 * Schedule section showing a header and a horizontal list of videos.
 */
class ScheduleContentView @JvmOverloads constructor(
    context: Context,
    clickListener: ComponentRenderer.RenderCallback,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    override val viewModelStoreOwner: ViewModelStoreOwner,
    lunaArguments: LunaComponent.Arguments
) : ScheduleView(context, attrs, defStyleAttr, viewModelStoreOwner, lunaArguments) {

    /**
     * The layout is inflated and attached to this view, so the binding's children are children of
     * this view.
     */
    private val binding: RecyclerLayoutBinding =
        RecyclerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val timeFormat by inject<TimeFormatProvider>()
    private val timeStampMapper by inject<RelativeTimeMapper>()
    /**
     * Reading timeStampMapper here resolves its lazy injection during construction, which works
     * only because its delegate is declared above this property.
     */
    private val adapter =
        ScheduleVideoAdapter(clickListener, timeStampMapper)
    private val sportsPageEventTracker by inject<SportsEventTracker>()

    init {
        binding.recyclerView.adapter = adapter

        val decoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)

        // If the drawable resolves to null, the decoration keeps its default divider drawable.
        ResourcesCompat.getDrawable(
            binding.recyclerView.resources,
            DrawableIds.drawableId,
            null
        )?.also { drawable ->
            decoration.setDrawable(drawable)
        }

        // The system-wide font scale is used, not the context's configuration; for example, a
        // layout height of 200 px with scale 1.3 becomes 260 px. The layout must give the list an
        // exact pixel height, because MATCH_PARENT or WRAP_CONTENT are negative constants that
        // this multiplication would not preserve.
        val fontScale = Resources.getSystem().configuration.fontScale
        val scaledHeight = (
            binding.recyclerView.layoutParams.height *
                fontScale
            ).roundToInt()
        // The cast requires the RecyclerView's parent in the layout to be a ConstraintLayout;
        // otherwise construction throws ClassCastException.
        val params = binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
        params.height = scaledHeight
        // The params are assigned back so that the height change is applied on the next layout
        // pass.
        binding.recyclerView.layoutParams = params
        binding.recyclerView.addItemDecoration(decoration)

        setHorizontalScrollListener(binding.recyclerView)
    }

    override fun onViewVisible() {
        trackVisibleItems(binding.recyclerView)
    }

    override fun bind(model: ScheduleSectionModel) {
        if (model.items.isNotEmpty()) {
            // This replaces any existing layout params with FrameLayout ones: full width and
            // height wrapping the content.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            bindHeader(model)
            setAdapterData(model)
        } else {
            // An empty model shrinks the view to 1×1 pixel and leaves the previous header text and
            // adapter items unchanged.
            layoutParams = FrameLayout.LayoutParams(1, 1)
        }
    }

    private fun setAdapterData(model: ScheduleSectionModel) {
        adapter.run {
            templateEngine = model.templateEngine
            items = model.items
            // All rows are rebound; the diff callback given to the adapter is not used on this
            // path.
            notifyDataSetChanged()
        }
    }

    private fun bindHeader(model: ScheduleSectionModel) {
        when (model) {
            is ScheduleSectionModel.Secondary -> {
                // Secondary sections show a fixed title, while Primary sections show their date
                // rounded down to the hour; each variant uses its own bar colour.
                binding.titleView.text = context.getString(StringIds.secondStringId)
                binding.progressView.setBackgroundColor(ContextCompat.getColor(context, MiscIds.secondResId))
            }
            is ScheduleSectionModel.Primary -> {
                binding.titleView.text = formatTime(model.date)
                binding.progressView.setBackgroundColor(ContextCompat.getColor(context, MiscIds.firstResId))
            }
        }
    }

    // Sends an impression event for every visible item of the list
    private fun trackVisibleItems(view: RecyclerView?) {
        // The bounds check skips holders whose layoutPosition lies outside the current items, such
        // as NO_POSITION (-1) or a position left over after the list shrank.
        view?.forEachVisibleItem { holder ->
            if (adapter.items.isNotEmpty() &&
                holder.layoutPosition in 0 until adapter.items.size
            ) {
                val video = adapter.items[holder.layoutPosition].video
                // A null id or name is sent as an empty string, and a missing channel gives an
                // empty targetText.
                sportsPageEventTracker.triggerImpressionEvent(
                    contentId = video.id.orEmpty(),
                    position = holder.layoutPosition,
                    locationContainer = video.name.orEmpty(),
                    locationDetail = video.slug,
                    isLive = video.isLive,
                    targetText = video.channel?.name.orEmpty(),
                )
            }
        }
    }

    /**
     * The minutes are set to zero in the device's default time zone, so 14:37 is formatted as
     * 14:00; seconds and milliseconds are not changed.
     */
    private fun formatTime(date: Date): String =
        timeFormat.time.format(
            Calendar.getInstance().apply {
                time = date
                set(Calendar.MINUTE, 0)
            }.time
        )
}
