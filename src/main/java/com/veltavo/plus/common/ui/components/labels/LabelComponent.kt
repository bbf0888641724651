/*
 * Turns a card's badges into a row of small coloured text labels. The when picks each badge's
 * text: the live string for the default badge, its own label for a custom badge, its type for a
 * genre and the UHD string for UHD. Any other badge gives null, and the emptiness check skips it.
 * Only a custom badge can set its own background; every other label uses the theme's primary
 * colour.
 */
package com.veltavo.plus.common.ui.components.labels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

/**
 * The labels over a card's image (live, package availability, genre, UHD), as CardLabelView shows
 * them in views; a badge with no text of its own shows nothing.
 */
@Composable
fun LabelComponent(modifier: Modifier = Modifier, labelsModel: List<VideoCardBadge>) {
    // spacedBy only puts gaps between children that are drawn, so a skipped badge leaves no extra
    // gap.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        labelsModel.forEach { badge ->
            val label = when (badge) {
                VideoCardBadge.DefaultBadge -> stringResource(R.string.card_label_live)
                is VideoCardBadge.Custom -> badge.label
                is VideoCardBadge.Genre -> badge.type
                is VideoCardBadge.Uhd -> stringResource(R.string.card_label_uhd)
                else -> null
            }
            // A custom badge with an empty label or a genre with an empty type draws nothing,
            // rather than an empty coloured box.
            if (!label.isNullOrEmpty()) {
                // parseColor throws on a string it cannot read, and runCatching turns that into
                // null. So a colour that does not parse falls back to primary, the same as a badge
                // with no colour.
                val background = (badge as? VideoCardBadge.Custom)?.backgroundColor?.getOrNull()
                    ?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
                    ?: MaterialTheme.colorScheme.primary
                Text(
                    label,
                    Modifier.background(background).padding(horizontal = 4.dp, vertical = 2.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelSmall,
                    maxLines = 1,
                )
            }
        }
    }
}
