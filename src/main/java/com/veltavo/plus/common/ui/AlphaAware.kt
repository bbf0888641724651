package com.veltavo.plus.common.ui

/**
 * Marks an image view that shows images with transparency, so their URLs keep the alpha channel.
 */
interface AlphaAware
