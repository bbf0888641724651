/*
 * Keeps shared composable lambdas as fields of a single object: the back icon image, a back button
 * built on that image, and that button wrapped in a Surface.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.veltavo.luna.LunaDrawableIds

public object ComponentSingletons {
    /**
     * The button is enabled but its click does nothing.
     */
    public val backButtonContent: @Composable () -> Unit = {
        BackButton(enabled = true, onBackClicked = {})
    }

    public val cardContent: @Composable () -> Unit = {
        Surface(content = backButtonContent)
    }

    public val iconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(LunaDrawableIds.backIcon),
            contentDescription = null,
        )
    }
}
