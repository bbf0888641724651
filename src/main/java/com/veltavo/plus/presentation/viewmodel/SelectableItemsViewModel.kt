/*
 * Holds a list of label items with one selected position and a title, and reports a selection as a
 * one-shot Event. selectItem moves the index, rewrites each item's isSelected flag, then emits the
 * chosen item.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.ui.components.models.LabelsModel

class SelectableItemsViewModel() : ViewModel() {
    private val selectionEvent = MutableLiveData<Event<LabelsModel>>()
    private val titleText = MutableLiveData<String?>()
    private var pendingChangePosition = -1
    private var selectedItemPositionIndex = 0
    var items = emptyList<LabelsModel>()

    val itemSelectionEvent: LiveData<Event<LabelsModel>>
        get() = selectionEvent

    var pendingPosition: Int
        get() = pendingChangePosition
        set(position) {
            pendingChangePosition = position
        }

    fun getSelectedIndex(): Int {
        return selectedItemPositionIndex
    }

    val currentTitle: LiveData<String?>
        get() = titleText

    /**
     * Returns true when the index is inside items, so the callers below act only on in-range
     * positions.
     */
    fun invalidindex(index: Int): Boolean = index in items.indices

    fun selectItem(index: Int) {
        // An out-of-range index is ignored here, but the items[index] read below still requires
        // the index to be in range.
        setSelectedIndex(index)

        //update selected item data
        markSelected()

        //notify selection
        selectionEvent.value = Event(items[index])
    }

    fun markSelected() {
        // Mutates the existing item objects; for example, with index 1 selected among three items,
        // only the second item gets isSelected true.
        this.items = items.mapIndexed { index, item ->
            item.isSelected = index == getSelectedIndex()
            item
        }
    }

    fun setSelectedIndex(index: Int) {
        if (invalidindex(index)) {
            selectedItemPositionIndex = index
        }
    }

    fun updateTitle(index: Int) {
        if (invalidindex(index)) {
            titleText.value = items[index].name
        } else {
            titleText.value = null
        }
    }

}
