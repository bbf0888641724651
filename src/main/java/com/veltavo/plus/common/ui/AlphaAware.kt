package com.veltavo.plus.common.ui

/**
 * Marks an image view that can show images with an alpha channel, so image requests for it keep
 * transparency (see ImageLoad's optimize call).
 */
interface AlphaAware
