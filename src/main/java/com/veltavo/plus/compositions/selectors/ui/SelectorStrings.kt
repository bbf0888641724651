/*
 * Holds the string resource ids the download-settings selectors show, as plain Int values that
 * callers resolve to text; @StringRes lets lint flag a caller that passes one where another kind
 * of resource id is expected.
 */
package com.veltavo.plus.compositions.selectors.ui

import androidx.annotation.StringRes

/** The download settings selectors' texts. */
object SelectorStrings {
    @StringRes val videoQualityTitle = R.string.selector_video_quality_title
    @StringRes val networkSelectorTitle = R.string.selector_network_title
    @StringRes val navigationIconDescription = R.string.selector_navigation_icon_description
    @StringRes val SELECTED = R.string.selector_selected
    @StringRes val qualityAutoLabel = R.string.selector_quality_auto_label
    @StringRes val qualityHighLabel = R.string.selector_quality_high_label
    @StringRes val qualityStandardLabel = R.string.selector_quality_standard_label
    /**
     * Each quality option has a short label and a longer description, paired by the same Auto,
     * High or Standard word in both names.
     */
    @StringRes val qualityAutoDescription = R.string.selector_quality_auto_description
    @StringRes val qualityHighDescription = R.string.selector_quality_high_description
    @StringRes val qualityStandardDescription = R.string.selector_quality_standard_description
}
