package com.veltavo.plus.epg.ui.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.epg.databinding.EpgTextBinding
import com.veltavo.plus.epg.presentation.viewmodels.EpgViewModel
import java.text.DateFormat
import java.util.Calendar

/**
 * The guide's timeline: the day's time slots from midnight, each [EpgViewModel.SLOT_MINUTES] long,
 * labelled with its start time; the day is the one [now] falls in.
 */
internal class EpgTimeRecyclerAdapter(
    private val resources: Resources,
    private val now: () -> Long,
) : RecyclerView.Adapter<EpgTimeRecyclerAdapter.SlotViewHolder>() {

    class SlotViewHolder(val binding: EpgTextBinding) : RecyclerView.ViewHolder(binding.root)

    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, resources.configuration.locales[0])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder =
        SlotViewHolder(EpgTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        val slot = Calendar.getInstance().apply {
            timeInMillis = now()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MINUTE, position * EpgViewModel.SLOT_MINUTES)
        }
        holder.binding.textView.text = timeFormat.format(slot.time)
    }

    override fun getItemCount(): Int = 24 * 60 / EpgViewModel.SLOT_MINUTES
}
