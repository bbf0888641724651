/*
 * A compound view that clips text to a collapsed line count and shows a button that toggles
 * between the collapsed and expanded limits. Each toggle is reported to an analytics view model.
 * Styled attributes set both limits and whether the button is shown. The init block applies them
 * and wires the click. Callers set text with setExpandableText and then call
 * updateExpandButtonVisibility, which waits for the next layout and uses the measured lines to
 * decide whether the button is needed. A configuration change repeats that check.
 */
package com.veltavo.plus.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.ViewStyleables
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.databinding.ExpandableTextViewBinding
import com.veltavo.newCommons.findActivity
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily on the first click, so the view can be built before its host is looked up.
     * The host found from the context must be a ComponentActivity.
     */
    private val trackedViewModel: AnalyticsTrackingViewModel by lazy { (context.findActivity() as ComponentActivity).getViewModel() }
    private val binding: ExpandableTextViewBinding =
        ExpandableTextViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Starts collapsed, which matches the maxLines set in init. Both expand and collapse keep this
     * flag and the button label in step.
     */
    private var isExpanded = false

    var maxLinesCollapsed: Int = 2
        private set
    var maxLinesExpanded: Int = Int.MAX_VALUE
        private set
    private var isExpandable: Boolean = true

    val expandableText: String
        get() = binding.expandableText.text.toString()

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, ViewStyleables.PLAYER_ATTRS)
        // Reads attribute indices 1, 2 and 0 of PLAYER_ATTRS. When an attribute is absent, the
        // defaults of 2, Int.MAX_VALUE and true remain.
        maxLinesCollapsed = attributes.getInteger(1, maxLinesCollapsed)
        maxLinesExpanded = attributes.getInteger(2, maxLinesExpanded)
        isExpandable = attributes.getBoolean(0, isExpandable)

        binding.expandableText.maxLines = maxLinesCollapsed
        binding.expandButton.visibility = if (isExpandable) {
            VISIBLE
        } else {
            GONE
        }
        // Recycled only after every value has been read, because the typed array must not be
        // touched afterwards.
        attributes.recycle()

        binding.expandButton.setOnClickListener {
            // The event is sent after the toggle, so targetText holds the label that has just been
            // set, not the one the user tapped.
            if (isExpanded) {
                collapse()
                trackedViewModel.triggerClickEvent(
                    element = PayloadElementType.MORE.value,
                    index = 0,
                    locationContainer = "show",
                    targetText = binding.expandButton.text.toString()
                )
            } else {
                expand()
                trackedViewModel.triggerClickEvent(
                    element = PayloadElementType.LESS.value,
                    index = 0,
                    locationContainer = "show",
                    targetText = binding.expandButton.text.toString()
                )
            }
        }
    }

    //    Showing expand button when the description is truncated or covers more than two lines
    fun updateExpandButtonVisibility() {
        binding.expandableText.visibility = VISIBLE
        binding.expandableText.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The layout is null until the text has been laid out. In that case the button
                    // keeps its current visibility, but the listener is still removed below.
                    val layout = binding.expandableText.layout
                    if (layout != null) {
                        val lines = layout.lineCount
                        // The button is hidden only when the last line has no ellipsis (or there
                        // are no lines) and the text fits in two lines. For example, three lines
                        // without an ellipsis still show the button, and so do two lines whose
                        // last line is ellipsized.
                        if ((lines <= 0 || layout.getEllipsisCount(lines - 1) <= 0) && lines <= 2) {
                            binding.expandButton.visibility = GONE
                        } else {
                            binding.expandButton.visibility = VISIBLE
                        }
                    }
                    // Removing layout listener to avoid multiple calls
                    binding.expandableText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }

    fun expand() {
        this.isExpanded = true
        // With the default of Int.MAX_VALUE, expanding shows every line.
        binding.expandableText.maxLines = maxLinesExpanded
        binding.expandButton.text = context.getString(R.string.less_text)
    }

    fun collapse() {
        this.isExpanded = false
        binding.expandableText.maxLines = maxLinesCollapsed
        binding.expandButton.text = context.getString(R.string.more_text)
    }

    fun setDescriptionTextStyle(styleId: Int) {
        TextViewCompat.setTextAppearance(binding.expandableText, styleId)
    }

    fun setExpandOptionTextStyle(styleId: Int) {
        TextViewCompat.setTextAppearance(binding.expandButton, styleId)
    }

    fun setExpandableText(value: String) {
        binding.expandableText.text = value
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation or a size change rewraps the text, so the truncation check must run again.
        updateExpandButtonVisibility()
    }
}
