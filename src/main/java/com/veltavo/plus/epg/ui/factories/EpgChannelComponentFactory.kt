package com.veltavo.plus.epg.ui.factories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate
import com.veltavo.plus.epg.databinding.EpgCardBinding
import com.veltavo.plus.epg.presentation.models.ScheduleItem
import com.veltavo.plus.epg.presentation.viewmodels.EpgPositionViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgViewModel
import com.veltavo.plus.epg.ui.di.EpgScheduleProvider
import com.veltavo.plus.epg.ui.providers.createHorizontalLayoutManager
import com.veltavo.plus.epg.ui.views.EpgSyncedRecyclerView
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The guide's channel row ("epg-content"): a component per channel collection of the day page, showing
 * the channel's programmes as cards along the timeline, each as wide as it lasts ([slotWidth] pixels per
 * [EpgViewModel.SLOT_MINUTES] minutes), in a row that scrolls in step with the other rows.
 */
class EpgChannelComponentFactory(private val slotWidth: () -> Int) : PageTemplate(TEMPLATE_ID) {

    override fun accepts(templateId: String): Boolean = templateId == TEMPLATE_ID

    override fun buildPage(pageId: String): LunaComponent = ChannelRow(pageId)

    private inner class ChannelRow(templateId: String) :
        LunaComponent(templateId, listOf(ComponentType.VideoKind)), EpgScheduleProvider {

        override fun getChannelId(): String = collectionId

        /** The programmes of this channel's collection in [page], or the row's own items when the page lacks it. */
        override fun getScheduleItems(page: Page?): List<ScheduleItem> =
            (page?.components?.mapNotNull { it.sections }?.firstOrNull { it.id == collectionId }?.items ?: componentItems)
                .mapNotNull(ScheduleItem::from)

        override fun buildTemplates(): List<ComponentRenderer> = listOf(object : ComponentRenderer(this) {
            override fun createViewHolder(arguments: Arguments): ComponentViewHolder =
                ChannelRowHolder(EpgSyncedRecyclerView(arguments.context), this@ChannelRow)
        })
    }

    private inner class ChannelRowHolder(
        private val row: EpgSyncedRecyclerView,
        private val schedule: EpgScheduleProvider,
    ) : ComponentViewHolder(row) {
        init {
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.layoutManager = createHorizontalLayoutManager(row.context)
        }

        override fun bind(componentRenderer: ComponentRenderer) {
            row.adapter = ProgrammeAdapter(schedule.getScheduleItems(componentRenderer.component.pageData))
            // The row starts at the guide's shared position, as the time bar does; its synced view follows it from there.
            row.doOnAttach {
                val position = when (val owner = row.rootView.findViewTreeViewModelStoreOwner()) {
                    is ComponentActivity -> owner.viewModel<EpgPositionViewModel>()
                    is Fragment -> owner.viewModel<EpgPositionViewModel>()
                    else -> throw IllegalArgumentException()
                }.value.currentPosition()
                (row.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, -position)
            }
        }
    }

    private inner class ProgrammeAdapter(private val items: List<ScheduleItem>) : RecyclerView.Adapter<ProgrammeHolder>() {
        private val midnight = items.firstOrNull()?.let { first -> first.end?.let { Date(it.time - 1) } ?: first.start }?.let(::midnightOf)

        /** A time's place on the timeline: as far along it as the time is after the day's midnight. */
        private fun at(time: Date?) = minutesBetween(midnight, time) * slotWidth() / EpgViewModel.SLOT_MINUTES

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgrammeHolder {
            val card = ConstraintLayout(parent.context)
            card.layoutParams = RecyclerView.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            return ProgrammeHolder(EpgCardBinding.inflate(LayoutInflater.from(parent.context), card))
        }

        override fun onBindViewHolder(holder: ProgrammeHolder, position: Int) {
            val item = items[position]
            val minutes = minutesBetween(item.start, item.end)
            val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
            with(holder.binding) {
                titleText.text = item.title
                subtitleText.text = item.subtitle
                timeText.text = listOfNotNull(item.start, item.end).joinToString(" - ") { timeFormat.format(it) }
                durationText.text = root.resources.getString(com.veltavo.discoveryplus.mobile.apac.R.string.epg_duration_minutes, minutes)
                root.layoutParams = (root.layoutParams as RecyclerView.LayoutParams).apply {
                    width = (at(item.end) - at(item.start)).coerceAtLeast(1)
                    // Each programme starts at its start's place, a gap since the programme before standing as space.
                    marginStart = at(item.start) - if (position == 0) 0 else at(items[position - 1].end)
                    // The row runs the whole day, as the time bar does: the time after its last programme stands as space.
                    marginEnd = if (position == items.lastIndex) (24 * 60 / EpgViewModel.SLOT_MINUTES * slotWidth() - at(item.end)).coerceAtLeast(0) else 0
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    private class ProgrammeHolder(val binding: EpgCardBinding) : RecyclerView.ViewHolder(binding.root)

    internal companion object {
        const val TEMPLATE_ID = "epg-content"

        fun minutesBetween(start: Date?, end: Date?): Int =
            if (start == null || end == null) 0 else ((end.time - start.time) / 60_000L).toInt().coerceAtLeast(0)

        fun midnightOf(date: Date): Date = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }
}
