/*
 * Works out the x and y offsets for showing a popup next to an anchor view, choosing one of three
 * placements. The RTL flag and a boolean resource are read once at construction, so later changes
 * to either are not seen by an existing instance. Each offset is computed from the current widths
 * and heights of the popup and the anchor, so those sizes must be set before calling
 * calculateOffset.
 */
package com.veltavo.playerview.utils

import android.view.View
import android.widget.PopupWindow
import com.veltavo.common.DeviceUtils2
import com.veltavo.playerview.ListUtils
import com.veltavo.videoplayer.ValueIds

class PopupPositioner(
    private val anchorView: View,
    private val popupWindow: PopupWindow
) {

    private val useAltLayout: Boolean = anchorView.context.resources.getBoolean(ValueIds.secondValueId)
    private val isLayoutRtl: Boolean = DeviceUtils2.isLayoutRtl(anchorView.context)

    /**
     * RTL is checked first, so an RTL layout uses the end placement even when the alternate-layout
     * resource is true.
     */
    fun calculateOffset(): PopupOffset = when {
        isLayoutRtl -> calculateEndOffset()
        useAltLayout -> calculateBelowOffset()
        else -> calculateStartOffset()
    }

    private fun calculateStartOffset(): PopupOffset {
        return PopupOffset(
            halve(popupWindow.width) + anchorView.width + ListUtils.dpToPx(6),
            ListUtils.dpToPx(4)
        )
    }

    /**
     * Example: popup width 200 and anchor width 40 give x = 100 - 20 = 80.
     */
    private fun calculateBelowOffset(): PopupOffset {
        return PopupOffset(
            halve(popupWindow.width) - halve(anchorView.width),
            popupWindow.height + anchorView.height + ListUtils.dpToPx(6)
        )
    }

    private fun calculateEndOffset(): PopupOffset {
        return PopupOffset(
            halve(popupWindow.width) + halve(anchorView.width) - ListUtils.dpToPx(6),
            ListUtils.dpToPx(4)
        )
    }

    /**
     * Integer division rounds toward zero, so a width of 201 halves to 100.
     */
    private fun halve(length: Int): Int = length / 2
}
