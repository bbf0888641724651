/*
 * Wraps the playback screen in three composable layers: themeContent applies AppTheme,
 * insetsContent provides window insets, and boxContent draws PlaybackScreen padded by the system
 * bars. themeContent is the entry point, and boxContent only gets real inset values when it runs
 * under ProvideWindowInsets.
 */
package com.veltavo.plus.downloads.playback.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.veltavo.plus.common.ui.theme.AppTheme
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object PlaybackComposables {
    internal val boxContent: @Composable () -> Unit = {
        PlaybackScreen(
            modifier = Modifier.composed {
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars,
                        applyTop = true
                    )
                )
            }
        )
    }

    internal val insetsContent: @Composable () -> Unit = {
        ProvideWindowInsets {
            boxContent()
        }
    }

    val themeContent: @Composable () -> Unit = {
        AppTheme {
            insetsContent()
        }
    }
}
