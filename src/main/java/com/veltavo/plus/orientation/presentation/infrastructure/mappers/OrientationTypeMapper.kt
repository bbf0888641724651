/*
 * Maps a rotation in degrees to a Configuration orientation: 45–134 and 225–314 give landscape,
 * and any other value, including negatives or values above 359, gives portrait.
 */
package com.veltavo.plus.orientation.presentation.infrastructure.mappers

import android.content.res.Configuration
import com.veltavo.plus.orientation.presentation.mappers.OrientationMapper

public class OrientationTypeMapper : OrientationMapper {
    override fun map(degree: Int): Int {
        // Rotations around 90 and 270 degrees are treated as landscape.
        return if (degree in 45..134 || degree in 225..314) {
            Configuration.ORIENTATION_LANDSCAPE
        } else Configuration.ORIENTATION_PORTRAIT
    }
}
