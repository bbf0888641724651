/*
 * Builds kicker text during composition: Pair2 fills the shared pair resource with first then
 * second, Plain returns its text, and None or any other kicker gives an empty string.
 */
package com.veltavo.plus.components.ui.text.title

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.components.presentation.models.text.title.Kicker
import com.veltavo.plus.components.ui.ComponentStrings

@Composable
fun kickerText(kicker: Kicker): String = when (kicker) {
    is Kicker.Pair2 ->
        stringResource(
            id = ComponentStrings.pairText,
            kicker.first,
            kicker.second,
        )

    is Kicker.Plain ->
        kicker.text

    is Kicker.None -> ""
    else -> ""
}
