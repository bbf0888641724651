/*
 * Holds one composable lambda that passes the theme's download icon, with null as its second
 * argument, to n0.b.
 */
package com.veltavo.plus.compositions.bottomsheet.ui.downloads

import androidx.compose.material.n0
import androidx.compose.runtime.i
import com.veltavo.plus.common.ui.theme.AppThemeAccessors

/**
 * Because this is a singleton object, the lambda is created once and every caller shares that same
 * instance.
 */
object DownloadsComposables {
    @Suppress("UNCHECKED_CAST")
    public val downloadsSheetContent: Function2<i, Int, Unit> = androidx.compose.runtime.internal.c.c(
        -985538365,
        false,
        { composer: i, changed: Int ->
            // Skip the body when nothing changed and the composer allows skipping
            if (((changed and 0xb) xor 2) == 0 && composer.h()) {
                composer.F()
            } else {
                n0.b(AppThemeAccessors.INSTANCE.getColors(composer, 8).getIcons().getDownloadIcon(), null, null, 0L, composer, 48, 12)
            }
        }
    ) as Function2<i, Int, Unit>
}
