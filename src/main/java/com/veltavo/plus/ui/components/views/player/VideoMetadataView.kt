/*
 * Fills an event metadata card from a ListVideoModel with a title, descriptor icons mapped from
 * the medal label, an overline, a metadata line built by the injected VideoMetadataPresenter, and
 * a live badge, hiding each element that has nothing to show.
 */
package com.veltavo.plus.ui.components.views.player

import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.EventContainerMetadataBinding
import com.veltavo.plus.presentation.cards.mappers.icon.IconMapper
import com.veltavo.plus.presentation.cards.mappers.icon.IconMapperFactory
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.presenters.VideoMetadataPresenter
import com.veltavo.plus.ui.components.utils.ContentUtils
import com.veltavo.plus.ui.components.views.BindingFrameLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A concrete implementation of a [BindingFrameLayout] that displays the metadata of an event.
 *
 * @param widgetArgs [LunaComponent.Arguments] instance
 */
class VideoMetadataView @JvmOverloads constructor(
    widgetArgs: LunaComponent.Arguments,
) : BindingFrameLayout<ListVideoModel, EventContainerMetadataBinding>(widgetArgs.context), KoinComponent {

    override val binding = EventContainerMetadataBinding.inflate(inflater, this, true)

    private val eventMetadataProvider: VideoMetadataPresenter by inject()

    override fun bind(model: ListVideoModel) {
        with(binding) {
            videoTitle.text = model.title
            // The title is hidden only when it is null, so an empty title still takes up its view.
            videoTitle.visibility = if (model.title != null) VISIBLE else GONE

            contentDescriptorView.setDescriptors(IconMapper(IconMapperFactory()).map(model.medalTypeLabel))

            // The overline uses the first sport's name when the sports list is non-empty, falling
            // back to the show name and then to an empty string. For example, with no sports and
            // no show, the overline is empty and the next check hides it.
            val overlineText = if (!model.sports.isNullOrEmpty()) {
                model.sports?.first()?.name
            } else {
                model.show?.name ?: ""
            }
            videoOverline.text = overlineText
            // isNullOrBlank also hides the overline when the first sport's name is null or
            // consists only of whitespace.
            videoOverline.visibility = if (videoOverline.text.isNullOrBlank()) GONE else VISIBLE

            val metadataLine = eventMetadataProvider.buildMetadataLine(context, model)
            videoInfo.text = metadataLine
            // The metadata line is hidden only when it is empty, so a whitespace-only line stays
            // visible.
            videoInfo.visibility = if (metadataLine.isEmpty()) GONE else VISIBLE

            liveBadge.visibility = if (ContentUtils.isCurrentlyLive(model)) VISIBLE else GONE
        }
    }
}
