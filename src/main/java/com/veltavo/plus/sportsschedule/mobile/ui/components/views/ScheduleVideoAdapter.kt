/*
 * Supplies schedule video rows, each backed by a fresh ComposeView holder, from a list that the
 * owning view replaces and then notifies. The item count and the data for each row come from that
 * list. A tap creates item arguments with the StandaloneKind type and the tapped video, sends a
 * click event, and hands the arguments to the render callback together with the template engine.
 * Taps do nothing while templateEngine is null.
 */
package com.veltavo.plus.sportsschedule.mobile.ui.components.views

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.common.extensions.normalize
import com.veltavo.plus.common.ui.BaseViewHolderAdapter
import com.veltavo.plus.components.presentation.state.text.time.mappers.RelativeTimeMapper
import com.veltavo.plus.sports.events.presentation.SportsEventTracker
import com.veltavo.plus.sports.events.presentation.triggerClickEvent
import com.veltavo.plus.sports.events.presentation.models.EventType
import com.veltavo.plus.sportsschedule.main.presentation.viewmodel.ScheduleViewModel
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleVideoModel
import com.veltavo.plus.sportsschedule.main.ui.components.views.ScheduleVideoDiffCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ScheduleVideoAdapter(
    private var itemClickListener: ComponentRenderer.RenderCallback,
    private val timeStampLiveVideoMapper: RelativeTimeMapper
) : BaseViewHolderAdapter<ScheduleVideoModel, ScheduleVideoViewHolder>(ScheduleVideoDiffCallback()), KoinComponent {
    var templateEngine: ComponentRenderer? = null
    var items: List<ScheduleVideoModel> = listOf()

    private val sportsEventsTracker by inject<SportsEventTracker>()

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: ScheduleVideoViewHolder, position: Int) {
        // The click lambda looks up items[position] when the tap happens, using the position
        // captured at bind time.
        holder.bindContent(items[position]) {
            templateEngine?.let { engine ->
                val arguments = ScheduleViewModel.createItem().copy(type = ComponentType.StandaloneKind, video = this@ScheduleVideoAdapter.items[position].video).apply {
                    // The click event is sent only when the copied arguments carry a video, and it
                    // is sent before the render callback runs.
                    this.video?.let { trackEpisodeTap(it) }
                }

                itemClickListener.onRenderItem(engine, arguments)
            }
        }
    }

    /**
     * Each new ComposeView has no size of its own here; the holder sets its height when it
     * renders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleVideoViewHolder {
        val view = ComposeView(parent.context)
        return ScheduleVideoViewHolder(view, timeStampLiveVideoMapper)
    }

    /**
     * Every tap is reported with the EPISODE element and the fixed link text "Collection".
     */
    private fun trackEpisodeTap(video: Video) {
        // A null name becomes null for `title` and an empty string for `locationContainer`.
        sportsEventsTracker.triggerClickEvent(
            element = EventType.EPISODE.value,
            contentId = video.id,
            title = video.name?.normalize(),
            locationContainer = video.name.orEmpty(),
            linkText = "Collection"
        )
    }

    /**
     * The item id is the position itself, so position 3 has id 3 whatever item sits there.
     */
    override fun getItemId(position: Int) = position.toLong()
}
