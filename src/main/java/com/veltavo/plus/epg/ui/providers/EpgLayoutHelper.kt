/*
 * Layout helpers for the EPG main screen. On Android P and later, the first helper moves the
 * header logo down so it clears the display cutout, and grows the header divider by the same
 * amount. The remaining helpers create the day page loader fragment and a horizontal list layout
 * manager.
 */
package com.veltavo.plus.epg.ui.providers

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.newCommons.findActivity
import com.veltavo.plus.common.extensions.getDisplayCutoutTop
import com.veltavo.plus.epg.databinding.EpgMainBinding
import com.veltavo.plus.epg.ui.views.EpgDayPageLoaderFragment
import kotlin.ranges.coerceAtLeast

/**
 * Returns null when the view has no activity. Otherwise it returns Unit, even below P, where
 * nothing is changed.
 */
internal fun ViewGroup.applyInsetsIfAvailable(binding: EpgMainBinding): Unit? {
    val activity = findActivity() ?: return null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        applyLogoInset(activity, binding)
    }
    return Unit
}

@RequiresApi(Build.VERSION_CODES.P)
private fun applyLogoInset(activity: Activity, binding: EpgMainBinding): EpgMainBinding = with(binding) {
    val cutoutTop = activity.getDisplayCutoutTop()
    val logoMargin = (logoImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    // Example: a cutout of 80 and a logo top margin of 24 give an inset of 56. A margin larger
    // than the cutout gives 0. A second call sees margin 80 against cutout 80 and adds nothing.
    val topInset = (cutoutTop - logoMargin).coerceAtLeast(0)
    // The divider grows even if the logo's params are not MarginLayoutParams. In that case the
    // setMargins call below is skipped and the logo stays where it is.
    headerDivider.layoutParams.height += topInset
    headerDivider.requestLayout()
    (binding.logoImage.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
        (binding.logoImage.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
        ((binding.logoImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + topInset,
        (binding.logoImage.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
        (binding.logoImage.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    )
    binding
}

internal fun createPageLoaderFragment(): LunaPageLoaderBaseFragment {
    return EpgDayPageLoaderFragment()
}

/**
 * reverseLayout is false, so items run from start to end.
 */
internal fun createHorizontalLayoutManager(context: Context): LinearLayoutManager {
    return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
}
