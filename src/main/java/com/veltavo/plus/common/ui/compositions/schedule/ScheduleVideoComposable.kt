/*
 * Draws one schedule entry as a fixed-width, full-height card that runs onClick when tapped. A
 * badge row comes first, with at most one live-coloured badge chosen from the model's flags and an
 * optional labelled badge whose colour is parsed from the model's text. Time, sport, title and
 * subtitle follow, each capped in lines, and all but the time end in an ellipsis when cut. The
 * width comes from createAppDimensions() directly, so dimensions provided by an enclosing theme do
 * not change it.
 */
package com.veltavo.plus.common.ui.compositions.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veltavo.plus.common.ui.theme.createAppDimensions
import com.veltavo.plus.presentation.cards.models.schedulecard.ScheduleCardModel
import com.veltavo.plus.sportsschedule.mobile.R
import com.veltavo.plus.sportsschedule.mobile.StringIds

/**
 * One video of a schedule section as a card: its live or on-now mark and package badge, its time,
 * sport, title and subtitle. A tap runs [onClick].
 */
@Composable
fun ScheduleVideoComposable(onClick: () -> Unit, model: ScheduleCardModel) {
    // Order matters here. Clickable and background come before the 12dp padding, so the whole
    // card, padding included, takes taps and is filled with CARD.
    Column(
        modifier = Modifier
            .width(createAppDimensions().cards.schedule.width)
            .fillMaxHeight()
            .clickable(onClick = onClick)
            .background(CARD)
            .padding(12.dp),
    ) {
        Row {
            // The branches exclude each other and isOnNow is tested first. A model with both flags
            // set shows only the StringIds.secondStringId badge, and one with neither shows no
            // live-coloured badge.
            when {
                model.isOnNow -> Badge(stringResource(StringIds.secondStringId), LIVE)
                model.isLive -> Badge(stringResource(R.string.schedule_live), LIVE)
            }
            // A missing or unparseable colour text falls back to BADGE. For example, "#12" has
            // neither 6 nor 8 hex digits, so that badge is drawn in BADGE.
            model.customBadgeLabel?.let { label ->
                Badge(label, model.customBadgeBgColor?.toColorOrNull() ?: BADGE)
            }
        }
        // A Spacer with 4dp of top padding is 4dp tall, which sets the gap between the badge row
        // and the time.
        Spacer(Modifier.padding(top = 4.dp))
        Text(model.startAndEndTime, color = SECONDARY, fontSize = 12.sp, maxLines = 1)
        Text(model.sportCategory, color = SECONDARY, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(model.title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(model.subTitle, color = SECONDARY, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
private fun Badge(text: String, background: Color) {
    // The end padding sits outside the background, leaving an uncoloured 4dp gap after each badge.
    // The inner padding lies inside it.
    Text(
        text = text,
        color = Color.White,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(end = 4.dp).background(background).padding(horizontal = 4.dp, vertical = 2.dp),
    )
}

/** A "#RRGGBB" or "#AARRGGBB" colour; null for any other text. */
private fun String.toColorOrNull(): Color? =
    runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrNull()

private val CARD = Color(0xFF1F2329)
private val SECONDARY = Color(0xFFB8BCC4)
private val LIVE = Color(0xFFD92121)
private val BADGE = Color(0xFF3A5BD9)
