package com.veltavo.plus.downloads.home.presentation.state.reducer.mapper

import com.veltavo.plus.downloads.home.presentation.models.HomeNotice
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * A simple mapper which maps a flag to a HomeNotice placeholder (when true) or a spacer (otherwise).
 */
class BooleanToHomeStateMapper : Mapper<Boolean?, HomeNotice> {
    override fun map(param: Boolean?): HomeNotice {
        // Null and false both fall to the else branch, so only an explicit true yields the
        // placeholder; an unknown flag shows a spacer.
        return when (param) {
            true -> HomeNotice.Placeholder
            else -> HomeNotice.Spacer
        }
    }
}
