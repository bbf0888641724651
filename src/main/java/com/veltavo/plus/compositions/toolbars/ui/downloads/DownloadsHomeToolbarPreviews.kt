/*
 * Holds two composable lambdas built by runtime.internal.c.c with fixed keys.
 * navigationIconPreview draws the settings icon and is also the content of the real toolbar's
 * settings button, so changing it changes the toolbar. homeToolbarPreview renders
 * DownloadsHomeToolbar with sample state. Both lambdas call F instead of drawing when (changed and
 * 11) xor 2 is zero and h() is true.
 */
package com.veltavo.plus.compositions.toolbars.ui.downloads

import androidx.compose.foundation.m
import androidx.compose.runtime.i
import androidx.compose.ui.res.e
import androidx.compose.ui.res.g
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsHomeToolbarState
import com.veltavo.plus.components.presentation.models.buttons.toolbars.ProfileButtonState
import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.compositions.toolbars.ui.ToolbarColors
import com.veltavo.plus.compositions.toolbars.ui.ToolbarResources

public object DownloadsHomeToolbarPreviews {
    // Image shown inside the settings icon button of the toolbar.
    public val navigationIconPreview: Function2<i, Int, Unit> =
        androidx.compose.runtime.internal.c.c(-985531981, false, { composer: i, changed: Int ->
            // Skips when nothing changed and the composer allows skipping.
            if ((changed and 11 xor 2) == 0 && composer.h()) {
                composer.F()
            } else {
                // The image resource is ToolbarResources.settingsIcon, and the description string
                // comes from ToolbarColors.settingsContentDescription.
                m.a(
                    e.c(ToolbarResources.settingsIcon, composer, 0),
                    g.b(ToolbarColors.settingsContentDescription, composer, 0),
                    null, null, null, 0.0f, null, composer, 8, 124
                )
            }
        }) as Function2<i, Int, Unit>

    public val homeToolbarPreview: Function2<i, Int, Unit> =
        androidx.compose.runtime.internal.c.c(-985531774, false, { composer: i, changed: Int ->
            if ((changed and 11 xor 2) == 0 && composer.h()) {
                composer.F()
            } else {
                // defaults of 2 sets the modifier bit, so the null modifier is swapped for f.h_3
                // inside the toolbar; changed comes from DownloadsHomeToolbarState.stability, and
                // the settings and profile callbacks are empty.
                DownloadsHomeToolbar(
                    DownloadsHomeToolbarState("id", ProfileButtonState(ImageModel.Url(""), { }), { }),
                    null,
                    composer,
                    DownloadsHomeToolbarState.stability,
                    2
                )
            }
        }) as Function2<i, Int, Unit>

}
