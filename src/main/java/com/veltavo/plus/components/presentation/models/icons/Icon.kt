package com.veltavo.plus.components.presentation.models.icons

import com.veltavo.plus.components.presentation.models.images.ImageModel

/**
 * A small image shown beside a card's metadata (a channel or feature icon).
 */
data class Icon(val imageState: ImageModel)
