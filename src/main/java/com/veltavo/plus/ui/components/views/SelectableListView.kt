/*
 * Base list view whose model is a list of T; item selections come in through itemClickListener and
 * go out as (item, position) pairs on clickEvents. Subclasses override bindItems and
 * bindClickListener, which do nothing by default.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.presentation.interfaces.ItemClickListener
import com.veltavo.newCommons.EventLiveData

abstract class SelectableListView<T, VB: ViewBinding> @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseClickableView<List<T>, VB>(context, attributeSet, defStyleAttr) {

    /**
     * Kept private and exposed only as read-only LiveData through clickEvents.
     */
    private val clickEventStream: EventLiveData<Pair<T, Int>> by lazy { EventLiveData<Pair<T, Int>>() }
    val clickEvents: LiveData<Pair<T, Int>> get() = clickEventStream

    // Forwards each selected item and its position to the click event stream
    private val onItemClickListener: ItemSelectionListener<T> by lazy {
        object : ItemSelectionListener<T> {
            override fun onItemSelected(item: T, position: Int) {
                // Assigns value rather than posting it, so selections must be reported on the main
                // thread.
                clickEventStream.value = Pair(item, position)
            }
        }
    }

    /**
     * Returns the same lazy instance on every read, so every adapter given it feeds one stream.
     */
    val itemClickListener: ItemSelectionListener<T> get() = onItemClickListener

    /** Shows the list's items. */
    open fun bindItems(model: List<T>) {}

    /** Hands clicks on the listed items to [itemClickListener]. */
    open fun bindClickListener(
        itemClickListener: ItemClickListener,
        model: List<T>,
        navigationFeature: PageNavigationController,
    ) {}
}
