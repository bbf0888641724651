/*
 * Shows a row of network links, each drawn as a logo image or, failing that, its title text, with
 * one selected position highlighted. Tapping a row runs selectItem, which passes the position to
 * the click listener, moves selectedPosition, redraws the old and new rows and sends an analytics
 * click event through a Koin-resolved AnalyticsTrackingViewModel. itemsList must be assigned
 * before the adapter is counted or bound.
 */
package com.veltavo.plus.ui.components.views.tabbed.links

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.utils.isValidUrl
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.NetworkFilterBinding
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The owner must be a ComponentActivity or a Fragment; any other ViewModelStoreOwner throws
 * IllegalArgumentException during construction.
 */
internal class NetworkSelectorAdapter(viewModelStoreOwner: ViewModelStoreOwner, private val sourceId: String?) :
    RecyclerView.Adapter<NetworkSelectorAdapter.NetworkViewHolder>() {

    /**
     * Reading this before assignment, as getItemCount and onBindViewHolder do, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemsList: List<Link>

    var itemClickListener: ItemSelectionListener<Int>? = null
    /**
     * Starts at 0, so the first row is drawn as selected until selectItem moves it.
     */
    var selectedPosition: Int = 0

    // Resolved through Koin from whichever kind of owner hosts the adapter.
    private val viewModel: Lazy<AnalyticsTrackingViewModel> =
        when (viewModelStoreOwner) {
            is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
            is Fragment -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
            else -> throw IllegalArgumentException()
        }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * A null sourceId or title is sent as an empty string; position must lie inside itemsList.
     */
    fun trackSelection(position: Int) {
        viewModel.value.triggerClickEvent(
            element = PayloadElementType.SEASONPICKER.value,
            locationContainer = sourceId ?: "",
            index = position,
            elementTitle = itemsList[position].title ?: "",
            parentName = itemsList[position].name
        )
    }

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val imageUrl = itemsList[position].images.firstOrNull()
        val name = itemsList[position].title
        // Only a link's first image is used, and a missing image URL or title is passed on as an
        // empty string.
        holder.bind(imageUrl?.url ?: "", name ?: "", selectedPosition == position)
        holder.itemView.setOnClickListener {
            selectItem(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        return NetworkViewHolder(
            NetworkFilterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    fun selectItem(position: Int) {
        // The item argument is always 0, so listeners must rely on position. For example, tapping
        // row 2 while row 0 is selected calls onItemSelected(0, 2) and then redraws rows 0 and 2.
        itemClickListener?.onItemSelected(0, position)
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(position)
        trackSelection(position)
    }

    /**
     * Each row's id is simply its position, so ids follow list order rather than the link itself.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    internal class NetworkViewHolder(private val binding: NetworkFilterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(logoUrl: String?, name: String?, selected: Boolean) {
            binding.root.isSelected = selected
            binding.circle.isVisible = selected

            // A usable logo URL shows the image; otherwise the title text takes the logo's place.
            if (logoUrl.isValidUrl()) {
                updateLogoVisibility(true)
                showLogo(imageUrl = logoUrl ?: "", name = name ?: "")
            } else {
                updateLogoVisibility(false)
                showName(name ?: "")
            }
        }

        private fun showLogo(imageUrl: String, name: String) {
            // If loading fails, the fallback switches to the name; once loading completes, the
            // logo stays visible only while the URL passes isValidUrl.
            binding.networkLogo.loadImage(
                imageUrl = imageUrl,
                fallBackFunction = {
                    showName(name)
                    updateLogoVisibility(false)
                },
                onLoadCompleted = {
                    updateLogoVisibility(imageUrl.isValidUrl())
                },
            )

            // The tint reads isSelected, so the root's selection must be set before this runs, as
            // bind does first.
            val alphaBrandColor = if (binding.root.isSelected) {
                R.color.brand_dark_alpha_50
            } else {
                R.color.network_logo_unselected
            }
            ImageViewCompat.setImageTintList(
                binding.networkLogo,
                ContextCompat.getColorStateList(binding.root.context, alphaBrandColor)
            )
        }

        /**
         * Logo and name are always shown one at a time, never both.
         */
        private fun updateLogoVisibility(isVisible: Boolean) {
            binding.networkLogo.isVisible = isVisible
            binding.networkName.isVisible = !isVisible
        }

        private fun showName(name: String) {
            binding.networkName.text = name
            val textColor =
                if (binding.root.isSelected) {
                    R.color.brand_dark_alpha_50
                } else {
                    R.color.network_logo_unselected
                }
            binding.networkName.setTextColor(ContextCompat.getColor(binding.root.context, textColor))
        }
    }
}
