/*
 * Inflates the search bar layout and exposes its text field and clear button, so callers attach
 * their own text and click handling.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.veltavo.plus.databinding.SearchBarBinding

class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both views are taken from the binding once, at construction.
     */
    val searchTextView: EditText = binding.searchTextView
    val buttonClearSearch: View = binding.buttonClearSearch
}
