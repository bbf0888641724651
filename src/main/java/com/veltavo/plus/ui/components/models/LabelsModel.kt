/*
 * Holds one label's index, name and optional image, plus a mutable selection flag and filter
 * index.
 */
package com.veltavo.plus.ui.components.models

import com.veltavo.luna.core.models.data.Image

data class LabelsModel(
    val index: Int,
    val name: String,
    val image: Image? = null,
    var isSelected: Boolean = false,
    var filterIndex: Int = -1
)
