/*
 * Binds one consent row: HTML text with tappable, brand-coloured links, plus an optional checkbox
 * whose toggles go back to the caller through a lambda. The adapter creates each holder with its
 * own click listener and calls bind for every position it shows.
 */
package com.veltavo.plus.presentation.models.account

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.databinding.ConsentOptionRowBinding
import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItem
import com.veltavo.plus.ui.components.utils.TextStyler

class ConsentViewHolder(
    private val binding: ConsentOptionRowBinding,
    private val clickListener: (UserTermOptionListItem, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UserTermOptionListItem) {
        // The item's text is parsed as HTML in legacy mode, so markup such as anchors becomes
        // styled spans.
        binding.consentOptionTextview.text = HtmlCompat.fromHtml(item.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // LinkMovementMethod is what makes those anchor spans respond to taps.
        binding.consentOptionTextview.movementMethod = LinkMovementMethod.getInstance()
        binding.consentOptionTextview.setLinkTextColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.brand_highlight
            )
        )
        TextStyler.applyLinkStyle(binding.consentOptionTextview)
        // GONE, not INVISIBLE, so a row without a checkbox keeps no empty space for it.
        binding.consentOptionCheckbox.visibility = if (item.showCheckbox) View.VISIBLE else View.GONE

        // Clear listener to avoid not expected checked state changed calls
        binding.consentOptionCheckbox.setOnCheckedChangeListener(null)
        // Holders are recycled, so the old lambda still holds the previously bound item; without
        // the clear above, this assignment could report that item's state.
        binding.consentOptionCheckbox.isChecked = item.checked

        // Add check changed listener only after consent button was initialized properly
        binding.consentOptionCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            onConsentChecked(this, item, buttonView, isChecked)
        }
    }

    fun onConsentChecked(
        consentViewHolder: ConsentViewHolder,
        item: UserTermOptionListItem,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // The captured item is the immutable one from bind, so item.checked holds the old value
        // while isChecked holds the new one.
        consentViewHolder.clickListener(item, isChecked)
    }
}
