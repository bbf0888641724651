/*
 * Closed set of image kinds a hero image can be tagged with.
 */
package com.veltavo.plus.presentation.heroes.models

sealed class HeroImageKind {
    object FallbackKind : HeroImageKind()

    object PosterKind : HeroImageKind()

    object AlternateKind : HeroImageKind()

    object DefaultKind : HeroImageKind()
}
