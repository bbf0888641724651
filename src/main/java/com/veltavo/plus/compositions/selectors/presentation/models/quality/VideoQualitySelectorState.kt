/*
 * Describes one video quality option in a selector list: its id, the quality it stands for,
 * whether it is selected, and its click callback.
 */
package com.veltavo.plus.compositions.selectors.presentation.models.quality

import com.veltavo.plus.compositions.selectors.presentation.models.SelectorItem

public data class VideoQualitySelectorState(
    public override val id: String,
    public val selection: VideoQualitySelection,
    public val isSelected: Boolean,
    public val onClick: () -> Unit
) : SelectorItem
