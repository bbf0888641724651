/*
 * Base for link card layouts: a title resource plus a layout resource.
 */
package com.veltavo.plus.domain.model

import com.veltavo.discoveryplus.mobile.apac.R

abstract class LinkCardLayout @JvmOverloads constructor(
    val titleRes: Int,
    val layoutId: Int = R.layout.link_button_card
) {

}
