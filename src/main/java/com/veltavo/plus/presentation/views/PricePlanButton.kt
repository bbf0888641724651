package com.veltavo.plus.presentation.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.veltavo.discoveryplus.mobile.apac.R

/**
 * Custom [AppCompatButton] that shows the text before the first separator and after the last separator
 * in a larger text appearance
 */
class PricePlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Space and slash split the text into a leading part and a trailing part.
     */
    private companion object {
        /**
         * Returns true for a forward slash ('/') or space.
         */
        val separatorPredicate: (Char) -> Boolean = { it == '/' || it == ' ' }
    }

    /**
     * Sets the text of the button with a larger text appearance before the first separator
     * and after the last separator, and applies the price plan background.
     *
     * @param text Text to be processed.
     */
    fun setFormattedText(text: CharSequence?) {
        val span = SpannableString(text)

        // index of the first separator, or -1 if there is none
        val spanStart = span.indexOfFirst(separatorPredicate)
        // With no separator, spanStart is -1 and becomes 0, so the span is empty; e.g. "$9 /
        // month" enlarges "$9".
        setLargeTextSpan(span, 0, spanStart)

        // index right after the last separator, or 0 if there is none
        val spanEnd = span.indexOfLast(separatorPredicate) + 1
        setLargeTextSpan(span, spanEnd, span.length)
        super.setText(span, TextView.BufferType.SPANNABLE)
        setBackgroundResource(R.drawable.button_price_plan_selector)
    }

    fun setLargeTextSpan(span: SpannableString, start: Int, end: Int) {
        span.setSpan(
            TextAppearanceSpan(context, R.style.AndroidMobileSectionExtraLarge),
            start.coerceAtLeast(0),
            end.coerceAtLeast(0),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * When [text] is null or empty, invoke the inherited behaviour,
     * otherwise set the formatted text
     *
     * @see setFormattedText
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        when {
            // Null or empty text skips the spans, because a SpannableString cannot be built from
            // null.
            text.isNullOrEmpty() -> super.setText(text, type)
            else -> setFormattedText(text)
        }
    }
}
