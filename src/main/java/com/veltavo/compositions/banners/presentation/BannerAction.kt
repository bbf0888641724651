package com.veltavo.compositions.banners.presentation

/**
 * A one-off action the banner sends to its screen (as opposed to [BannerState], which it shows).
 */
interface BannerAction
