/*
 * Shows a channel's name as the title of a video metadata container, hiding the title when there
 * is no name and always hiding the kebab icon.
 */
package com.veltavo.plus.ui.components.views.player

import android.os.Build
import android.view.View
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.VideoContainerMetadataBinding
import com.veltavo.plus.ui.components.views.BindingFrameLayout

class PlayerVideoView @JvmOverloads constructor(widgetArgs: LunaComponent.Arguments) :
    BindingFrameLayout<Channel, VideoContainerMetadataBinding>(widgetArgs.context) {
    override val binding = VideoContainerMetadataBinding.inflate(inflater, this, true)

    fun bindVideo(channel: Channel?) = with(binding) {
        videoTitle.text = channel?.name.orEmpty()
        // Visibility tests the name itself, not the orEmpty text, so an empty name still leaves
        // the title visible.
        videoTitle.visibility = if (channel?.name != null) View.VISIBLE else View.GONE
        kebabIcon.visibility = View.GONE

        // isAccessibilityHeading exists only from API 28, so older devices skip the heading flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            videoTitle.isAccessibilityHeading = videoTitle.visibility == View.VISIBLE
        }
    }
}
