package com.veltavo.plus.domain.model

import com.veltavo.discoveryplus.mobile.apac.R

/**
 * Each subtype supplies a title resource; layout defaults to the button card.
 */
sealed class LinkCardLayout(
    val titleRes: Int,
    val layoutId: Int = R.layout.link_button_card
) {

}
