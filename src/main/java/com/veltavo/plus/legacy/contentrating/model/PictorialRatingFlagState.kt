/*
 * Pictorial rating flag config state; only PictorialFlagData carries a config, which the list
 * mapper forwards to the formatter, while Hidden and Unavailable forward none.
 */
package com.veltavo.plus.legacy.contentrating.model

import com.veltavo.plus.common.config.data.model.ContentRatingConfigModel

sealed class PictorialRatingFlagState {
    object Hidden : PictorialRatingFlagState()
    data class PictorialFlagData(val pictorialFlag: ContentRatingConfigModel) :
        PictorialRatingFlagState()
    object Unavailable : PictorialRatingFlagState()
}
