/*
 * Describes the selector entry for the current video quality: its collection id, the active
 * selection, and a click callback.
 */
package com.veltavo.plus.compositions.selectors.presentation.models.quality

import com.veltavo.plus.compositions.selectors.presentation.models.SelectorItem

public data class CurrentVideoQualitySelectorState(
    public override val id: String,
    public val selection: VideoQualitySelection,
    public val onClick: () -> Unit
) : SelectorItem
