/*
 * Holds what one home toolbar icon needs: click action, badge flag, description text and image.
 */
package com.veltavo.plus.compositions.toolbars.presentation.models.home

import com.veltavo.plus.components.presentation.models.images.ImageModel

public data class HomeToolbarIconState(
    val onClicked: () -> Unit,
    val hasBadge: Boolean,
    val contentDescriptor: String,
    val imageLoaderState: ImageModel,
)
