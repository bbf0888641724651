/*
 * Title is the first titled item's trimmed name, else the fallback item's, else empty.
 */
package com.veltavo.luna.utils

import com.veltavo.luna.core.models.data.Video

internal fun Video.resolveTitle(): String =
    titledItems.takeIf { it.isNotEmpty() }?.first()?.name?.trim()
        ?: fallbackItem?.name?.trim()
        ?: ""
