/*
 * Closed set of three video quality choices, so a when expression over it needs no else branch.
 */
package com.veltavo.plus.compositions.selectors.presentation.models.quality

public sealed class VideoQualitySelection {

    public object Auto : VideoQualitySelection()

    public object High : VideoQualitySelection()

    public object Low : VideoQualitySelection()
}
