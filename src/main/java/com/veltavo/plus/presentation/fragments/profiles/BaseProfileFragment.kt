/*
 * Holds the shared grid logic for the profile screens, which lay profiles out in a
 * GridLayoutManager whose span counts come from integer resources. A subclass first passes its
 * list through insertPlaceholders, then builds a layout manager with createGridLayoutManager. On
 * tablets, five profiles get a fixed seven-slot arrangement. The editable flag is set in onAttach
 * from the launching activity's intent, so subclasses can read it only after attach.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.presentation.fragments.TrackedFragment

abstract class BaseProfileFragment : TrackedFragment() {
    protected var editable: Boolean = true

    // On tablets, five profiles get empty entries at positions 3 and 6 to keep the grid aligned
    protected fun insertPlaceholders(profilesData: List<Profile>): List<Profile> {
        // Example: profiles A, B, C, D, E become A, B, C, empty, D, E, empty. The second add lands
        // at index 6, which is the end of the six-item list.
        return if (requireContext().isTablet() && profilesData.size == 5) {
            val mutable = profilesData.toMutableList()
            mutable.add(3, Profile(uniqueId = ""))
            mutable.add(6, Profile(uniqueId = ""))
            mutable
        } else {
            profilesData
        }
    }

    protected fun createGridLayoutManager(profileData: List<Profile>): GridLayoutManager {
        val profileSize = profileData.size
        val spanCount = resources.getInteger(R.integer.profile_avatar_max_column_span)
        val manager = GridLayoutManager(context, spanCount)

        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Counts the profiles left over in an incomplete last row. For example, with 3
                // columns and 5 profiles, this is 2.
                val profilesBoundary = profileSize.rem(
                    resources.getInteger(R.integer.profile_avatar_columns)
                )

                var defaultSpanSize = resources.getInteger(R.integer.profile_avatar_span_value)
                // With one or two profiles, every item takes the whole row.
                if (profileSize < 3) return spanCount

                // The last profilesBoundary items share the row evenly, so each one gets spanCount
                // divided by the leftover count.
                if (profileSize - position <= profilesBoundary && profilesBoundary > 0) {
                    defaultSpanSize = spanCount.div(profilesBoundary)
                }

                if (requireContext().isTablet() && profileSize == 5) {
                    // These rules override the leftover-row rule: positions 3 and 6 get span 1,
                    // and positions 4 and 5 get span 2.
                    if (position != 0 && (position % 3 == 0)) defaultSpanSize = 1
                    if ((position == 4) || (position == 5)) defaultSpanSize = 2
                }

                if (profilesBoundary == 1 && position == profileSize) defaultSpanSize = spanCount

                return defaultSpanSize
            }
        }
        return manager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The profile list is read-only when the activity was launched with IS_WHO_IS_WATCHING set
        // to true.
        editable = !requireActivity().intent.getBooleanExtra("IS_WHO_IS_WATCHING", false)
    }

    companion object
}
