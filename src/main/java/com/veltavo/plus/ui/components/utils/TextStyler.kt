package com.veltavo.plus.ui.components.utils

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.StringRes
import android.app.AlertDialog
import androidx.core.text.HtmlCompat
import timber.log.Timber
import java.text.DateFormat
import java.util.Date

/**
 * Text helpers of the app's screens: dates, HTML texts, link styling and simple message dialogs.
 */
object TextStyler {
    private const val DEFAULT_KEY = "default"

    /** A date in the device locale's medium form, such as "Jan 12, 2024". */
    fun formatDate(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)

    /** The plain text of an HTML text. */
    fun format(html: String): String = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

    /** Shows the text view's links without underline, keeping their colour and click handling. */
    fun applyLinkStyle(textView: TextView) {
        val text = textView.text as? Spannable ?: SpannableString(textView.text)
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            val flags = text.getSpanFlags(span)
            text.removeSpan(span)
            text.setSpan(PlainLinkSpan(span.url), start, end, flags)
        }
        textView.text = text
    }

    /** Logs the video quality label the configuration sets. */
    fun reportQuality(qualityLabel: String) {
        Timber.i("Video quality label: %s", qualityLabel)
    }

    /** Shows a message with an OK button; [onDismiss] runs however the dialog is closed. */
    fun showErrorDialog(@StringRes messageRes: Int, activity: Activity, onDismiss: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }

    /** The key of an item's default entry, such as its default tag. */
    fun defaultKey(): String = DEFAULT_KEY

    private class PlainLinkSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
