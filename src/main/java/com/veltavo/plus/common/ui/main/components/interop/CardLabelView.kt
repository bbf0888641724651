/*
 * Shows a card's badge as text chosen by the badge's kind, and hides the view when that text is
 * empty. bindBadge does all the work, and bind and setUrl only forward to it, so every entry point
 * resets and fills the view the same way.
 */
package com.veltavo.plus.common.ui.main.components.interop

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import arrow.core.Option
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

/**
 * The label drawn over a card or hero (live, package availability, genre, UHD). A badge with no
 * text of its own, or no badge at all, hides the view.
 */
class CardLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Captured once at construction, so each bind starts again from the layout's background
     * whatever colour an earlier Custom badge set.
     */
    private val defaultBackground = background?.constantState

    fun bindBadge(badge: Option<VideoCardBadge>) {
        background = defaultBackground?.newDrawable(resources)
        val label = when (val current = badge.getOrNull()) {
            VideoCardBadge.DefaultBadge -> context.getString(R.string.card_label_live)
            is VideoCardBadge.Custom -> {
                // A colour text that fails to parse is swallowed, and the restored default
                // background stays.
                current.backgroundColor.getOrNull()?.let { color ->
                    runCatching { setBackgroundColor(Color.parseColor(color)) }
                }
                current.label
            }
            is VideoCardBadge.Genre -> current.type
            is VideoCardBadge.Uhd -> context.getString(R.string.card_label_uhd)
            else -> null
        }
        text = label.orEmpty()
        // Any empty label hides the view just as an absent badge does, e.g. a Custom badge whose
        // label is "".
        visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun bind(badge: Option<VideoCardBadge>) = bindBadge(badge)

    fun setUrl(badge: Option<VideoCardBadge>) = bindBadge(badge)
}
