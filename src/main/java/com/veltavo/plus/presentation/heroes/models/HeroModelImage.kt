/*
 * Converts a nullable Image into a hero image model with its source text and a typed kind; a null
 * image gives an empty src and FallbackKind.
 */
package com.veltavo.plus.presentation.heroes.models

import com.veltavo.luna.core.models.data.Image

data class HeroModelImage(
    val src: String = "",
    val kind: HeroImageKind = HeroImageKind.FallbackKind
) {
    companion object {
        fun create(image: Image?) = HeroModelImage(
            src = image?.src.orEmpty(),
            kind = parseKind(image)
        )

        fun parseKind(image: Image?): HeroImageKind {
            // Matching is exact and case-sensitive, so null or any other value, such as "Poster",
            // falls through to FallbackKind.
            return when (image?.kind) {
                "poster" -> HeroImageKind.PosterKind
                "default" -> HeroImageKind.DefaultKind
                "alternate" -> HeroImageKind.AlternateKind
                else -> HeroImageKind.FallbackKind
            }
        }
    }
}
