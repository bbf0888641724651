/*
 * Holds two composable lambdas for the downloads videos toolbar, each built by
 * runtime.internal.c.c with a fixed key. toolbarIconPreview draws a filled material icon tinted
 * with the theme's onBackground. videosToolbarPreview renders DownloadsVideosToolbar with sample
 * state and empty callbacks. With changed at 2, (2 and 11) xor 2 is 0, so the lambda calls F if
 * h() is true; with changed at 3 the result is 1 and it draws.
 */
package com.veltavo.plus.compositions.toolbars.ui.downloads

import androidx.compose.material.n0
import androidx.compose.runtime.i
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsVideosToolbarState

public object DownloadsVideosToolbarPreviews {
    public val toolbarIconPreview: Function2<i, Int, Unit> =
        androidx.compose.runtime.internal.c.c(-985532102, false, { composer: i, changed: Int ->
            // Skips when nothing changed and the composer allows skipping.
            if ((changed and 11 xor 2) == 0 && composer.h()) {
                composer.F()
            } else {
                // The icon gets an empty description string and the theme's onBackground tint,
                // read through the composer passed to this lambda.
                n0.b(
                    androidx.compose.material.icons.filled.a.a(androidx.compose.material.icons.a.a_2.a),
                    "",
                    null,
                    AppThemeAccessors.colors(composer, 8).onBackground(),
                    composer,
                    48,
                    4
                )
            }
        }) as Function2<i, Int, Unit>

    public val videosToolbarPreview: Function2<i, Int, Unit> =
        androidx.compose.runtime.internal.c.c(-985530477, false, { composer: i, changed: Int ->
            if ((changed and 11 xor 2) == 0 && composer.h()) {
                composer.F()
            } else {
                // defaults of 2 marks the modifier as defaulted, matching the null passed here,
                // and changed comes from DownloadsVideosToolbarState.stability.
                DownloadsVideosToolbar(
                    DownloadsVideosToolbarState("id", "Sample Show Title", false, { }, { }),
                    null,
                    composer,
                    DownloadsVideosToolbarState.stability,
                    2
                )
            }
        }) as Function2<i, Int, Unit>

}
