package com.veltavo.luna.presentation

import com.veltavo.plus.layouts.presentation.models.LayoutModel

/** A screen of the page SDK; it tells the width class its pages lay out in. */
interface LunaActivity {
    fun currentLayout(): LayoutModel
}
