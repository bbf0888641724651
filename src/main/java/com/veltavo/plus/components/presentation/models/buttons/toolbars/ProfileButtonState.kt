/*
 * Holds the image model and click callback for a toolbar profile button.
 */
package com.veltavo.plus.components.presentation.models.buttons.toolbars

import com.veltavo.plus.components.presentation.models.images.ImageModel

data class ProfileButtonState(
    val imageLoaderState: ImageModel,
    val onClicked: () -> Unit
)
