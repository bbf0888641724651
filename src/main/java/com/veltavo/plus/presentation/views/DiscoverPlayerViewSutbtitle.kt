/*
 * A text view that hides itself (GONE) when its text is empty or blank and shows itself otherwise,
 * checked again after every text change.
 */
package com.veltavo.plus.presentation.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DiscoverPlayerViewSutbtitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    init {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, setting "  " hides the view. Text applied by the superclass
                // constructor, such as from XML, is set before this watcher is added, so it does
                // not change visibility.
                visibility = if (s.isNullOrBlank()) GONE else VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
