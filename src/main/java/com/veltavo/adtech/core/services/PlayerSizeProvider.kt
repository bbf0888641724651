package com.veltavo.adtech.core.services

import com.veltavo.adtech.common.Dimensions

/** The current size of the player's view. */
interface PlayerSizeProvider {
    fun getSize(): Dimensions
}
