/*
 * Renders one schedule card with Compose. Each holder builds one ScheduleCardMapper, using fresh
 * icon mappers and the relative-time mapper passed in from the adapter, and reuses it for every
 * rebind. During composition, the card is sized by the system font scale. It then maps the item's
 * video and package availability badge into the model that ScheduleVideoComposable displays.
 */
package com.veltavo.plus.sportsschedule.mobile.ui.components.views

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.veltavo.plus.common.ui.ComposeViewHolder
import com.veltavo.plus.common.ui.compositions.schedule.ScheduleVideoComposable
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.ThemeScale
import com.veltavo.plus.common.ui.theme.createAppDimensions
import com.veltavo.plus.components.presentation.state.text.time.mappers.RelativeTimeMapper
import com.veltavo.plus.presentation.cards.mappers.icon.IconMapper
import com.veltavo.plus.presentation.cards.mappers.icon.IconMapperFactory
import com.veltavo.plus.presentation.cards.mappers.icon.IconUrlMapper
import com.veltavo.plus.presentation.cards.mappers.schedulecard.ScheduleCardMapper
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleVideoModel

internal class ScheduleVideoViewHolder(
    composeView: ComposeView,
    timeStampLiveVideoMapper: RelativeTimeMapper
) : ComposeViewHolder<ScheduleVideoModel>(composeView) {

    /**
     * One mapper per holder is reused across rebinds, so a recycled holder does not build a new
     * one.
     */
    private val cardMapper = ScheduleCardMapper(
        iconMapper = IconMapper(IconMapperFactory()),
        iconUrlMapper = IconUrlMapper(),
        relativeTimeMapper = timeStampLiveVideoMapper
    )

    @Composable
    override fun RenderContent(
        data: ScheduleVideoModel,
        onClick: () -> Unit
    ) = AppTheme {
        // Scale the item height with the system font scale
        val fontScale = Resources.getSystem().configuration.fontScale
        // The height is written during composition, each time this content recomposes, and follows
        // the same system font scale that ScheduleContentView applies to the list height.
        composeView.layoutParams.height = ThemeScale.toPixels(
            ThemeScale.scaledSize(
                size = createAppDimensions().cards.schedule.height,
                scale = fontScale
            )
        )
        // The mapper receives the video and badge on every composition, so the card always
        // reflects the current item.
        ScheduleVideoComposable(
            onClick = onClick,
            model = cardMapper.map(data.video, data.packageAvailabilityBadge)
        )
    }
}
