/*
 * Draws the metadata of a downloaded item: a kicker, a title, and a row holding the episode label,
 * timestamp and ratings, separated by dividers. renderState is the entry point and draws nothing
 * until the metadata is loaded.
 */
package com.veltavo.plus.downloads.playback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.components.text.DividerComponent
import com.veltavo.plus.common.ui.components.text.SecondaryTextComponent
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.components.text.ThemedTextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.ratings.showRatings
import com.veltavo.plus.components.ui.text.episode.episodeText
import com.veltavo.plus.components.ui.text.time.timestampText
import com.veltavo.plus.downloads.playback.presentation.models.MetadataState

/**
 * Each Spacer is padded vertically by the small spacing, so each gap equals twice that value.
 */
@Composable
private fun renderItem(state: MetadataState.Content) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppThemeAccessors.colors.background)
            .padding(AppThemeAccessors.spacing.content.medium)
    ) {
        TextComponent(
            text = state.kicker
        )
        Spacer(modifier = Modifier.padding(vertical = AppThemeAccessors.spacing.content.small))
        ThemedTextComponent(
            text = state.title,
            color = AppThemeAccessors.colors.primaryText
        )
        Spacer(modifier = Modifier.padding(vertical = AppThemeAccessors.spacing.content.small))
        Row {
            val episodeText = episodeText(
                state = state.episodeNumbering
            )
            // An empty episode label drops both the label and its divider, so the row starts with
            // the timestamp and never with a stray divider.
            if (episodeText.isNotEmpty()) {
                SecondaryTextComponent(
                    content = episodeText
                )
                // Divider component
                DividerComponent(
                    modifier = Modifier.padding(horizontal = AppThemeAccessors.spacing.content.extraSmall)
                )
            }
            // The timestamp always shows; every divider sits next to an optional part and appears
            // or disappears with it.
            SecondaryTextComponent(
                content = timestampText(state.timeStamp)
            )
            if (state.ratingItems.isNotEmpty()) {
                DividerComponent(
                    modifier = Modifier.padding(horizontal = AppThemeAccessors.spacing.content.extraSmall)
                )
                showRatings(state.ratingItems)
            }
        }
    }
}

/**
 * Only Content renders; every other MetadataState falls into the empty else branch and emits no
 * UI.
 */
@Composable
internal fun renderState(state: MetadataState) = when (state) {
    is MetadataState.Content -> renderItem(state)
    else -> {
    }
}
