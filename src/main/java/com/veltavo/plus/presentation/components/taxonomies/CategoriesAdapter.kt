/*
 * Shows a fixed list of seasons as category text items and marks the one whose page URL equals the
 * current selection. A tap calls the click listener and sends an analytics click event with the
 * tapped position. It then moves the selection to that item and redraws every row. The analytics
 * view model comes from the owner passed in, which must be an activity or a fragment.
 */
package com.veltavo.plus.presentation.components.taxonomies

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CategoriesAdapter(
    private val items: List<SeasonModel>,
    private var selectedPageUrl: String,
    viewModelStoreOwner: ViewModelStoreOwner,
    private val clickListener: (SeasonModel) -> Unit
) : RecyclerView.Adapter<TaxonomyViewHolder>() {

    /**
     * The when is evaluated at construction, so any other owner type throws
     * IllegalArgumentException as soon as the adapter is created.
     */
    private val viewModel: AnalyticsTrackingViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        else -> throw IllegalArgumentException()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TaxonomyViewHolder, position: Int) {
        val category = items[position]
        holder.bindCategory(category, selectedPageUrl == category.pageUrl)
        holder.itemView.setOnClickListener {
            clickListener(category)
            viewModel.triggerClickEvent(
                category.name,
                index = position,
                locationContainer = PayloadType.HOME.value
            )
            selectedPageUrl = category.pageUrl
            // A full refresh rebinds both the previously selected row and the new one.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxonomyViewHolder {
        return TaxonomyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.category_component_item, parent, false) as TextView,
            parent
        )
    }
}
