/*
 * Picks the header composable for a CompositionHeaderState by its runtime type. Profile states go
 * to ProfileHeader, season states to SeasonSectionHeader, which itself draws through
 * SectionHeader, and plain section states go to SectionHeader. Each header gets a fixed test tag.
 */
package com.veltavo.plus.compositions.headers.ui.routers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.veltavo.plus.compositions.headers.presentation.models.CompositionHeaderState
import com.veltavo.plus.compositions.headers.presentation.models.profile.ProfileHeaderState
import com.veltavo.plus.compositions.headers.presentation.models.section.SeasonSectionHeaderState
import com.veltavo.plus.compositions.headers.presentation.models.section.SectionHeaderState
import com.veltavo.plus.compositions.headers.ui.profile.ProfileHeader
import com.veltavo.plus.compositions.headers.ui.section.SeasonSectionHeader
import com.veltavo.plus.compositions.headers.ui.section.SectionHeader

@Suppress("UnusedPrivateMember")
@Composable
internal fun HeaderContent(state: CompositionHeaderState) {
    // Branches are checked in order, and the first type that matches wins. A state of any other
    // type renders nothing.
    when (state) {
        is ProfileHeaderState -> {
            // UI tests can find each header by these tag strings, so renaming a tag breaks those
            // lookups.
            ProfileHeader(
                model = state,
                modifier = Modifier.testTag("ProfileHeader")
            )
        }

        is SeasonSectionHeaderState -> {
            SeasonSectionHeader(
                model = state,
                modifier = Modifier.testTag("SeasonSectionHeader")
            )
        }

        is SectionHeaderState -> {
            SectionHeader(
                model = state,
                modifier = Modifier.testTag("SectionHeader")
            )
        }

        else -> {
            // Empty
        }
    }
}
