package com.veltavo.plus.presentation.cards.mappers.videocard

/** Picks the branding logo to show: the primary logo's url, else the secondary's, else none (""). */
class BrandingLogoMapper {
    fun map(logos: Pair<String?, String?>): String =
        logos.first?.takeIf { it.isNotBlank() } ?: logos.second?.takeIf { it.isNotBlank() }.orEmpty()
}
