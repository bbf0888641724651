package com.veltavo.plus.ui.components.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows [text] in the view with each link text of [links] made clickable (its first occurrence):
 * a tap runs the link's action. With [underline] the links are underlined.
 */
fun TextView.setClickableSpans(text: String, links: Array<out Pair<String, () -> Unit>>, underline: Boolean = false) {
    val spannable = SpannableString(text)
    links.forEach { (linkText, action) ->
        val start = text.indexOf(linkText)
        if (start >= 0) {
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) = action()

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = underline
                    }
                },
                start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    this.text = spannable
}

/** The same, with the view passed first. */
@JvmName("setClickableSpansOn")
fun setClickableSpans(textView: TextView, text: String, links: Array<out Pair<String, () -> Unit>>, underline: Boolean = false) =
    textView.setClickableSpans(text, links, underline)
