/*
 * Banner visibility type with Hidden as its only state.
 */
package com.veltavo.compositions.banners.presentation

sealed class BannerVisibility {

    object Hidden : BannerVisibility()
}
