/*
 * Shows a link menu row with a switch for streaming over mobile networks, backed by the global
 * DynamicSettings value. Binding reads the stored setting, then sets the switch and the title's
 * accessibility description. It also installs a row click listener that flips a local copy of the
 * value, updates the switch and description, and writes the value back to the settings.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.databinding.LinkCellularStreamWidgetBinding
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.utils.DynamicSettings

/**
 * Links TextView holder for stream-over-cellular item
 *
 * @param context view context
 * @param attrs passed when inflated in xml parsing (ignore this)
 * @param defStyleAttr default style attribute
 */
class LinkStreamingSwitchWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinkButtonWidget<LinkCellularStreamWidgetBinding>(context, attrs, defStyleAttr) {

    override val binding = LinkCellularStreamWidgetBinding.inflate(inflater, this, true)
    override val titleView: TextView = binding.titleText
    override val itemUnderline: View = binding.itemUnderline

    override fun bindTitle(model: LinkItem) {
        super.bindTitle(model)

        // Set default switch state
        var streamViaMobileNetwork = DynamicSettings.INSTANCE.isStreamOverMobileNetwork()
        titleView.contentDescription = describeStreamingState(streamViaMobileNetwork)

        binding.cellularSwitch.isChecked = streamViaMobileNetwork

        binding.root.setOnClickListener {
            streamViaMobileNetwork = !streamViaMobileNetwork // toggle switch state

            binding.cellularSwitch.isChecked = streamViaMobileNetwork

            titleView.contentDescription = // update content description of title
                describeStreamingState(streamViaMobileNetwork)

            // Save to system
            DynamicSettings.INSTANCE.setStreamOverMobileNetwork(streamViaMobileNetwork)
        }
    }

    /**
     * Picks the on or off accessibility string: true gives the stream-over-cellular-on text, and
     * false gives the off text.
     */
    fun describeStreamingState(isEnabled: Boolean): String {
        return when {
            isEnabled -> {
                context.resources.getString(R.string.accessibility_stream_over_cellular_on)
            }
            else -> {
                context.resources.getString(R.string.accessibility_stream_over_cellular_off)
            }
        }
    }
}
