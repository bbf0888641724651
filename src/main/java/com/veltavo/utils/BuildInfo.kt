package com.veltavo.utils

/** The device's brand, maker and model, as the player reports them. */
interface BuildInfo {
    fun brand(): String

    fun manufacturer(): String

    fun model(): String
}
