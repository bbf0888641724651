package com.veltavo.plus.presentation.heroes.models

/**
 * The hero layouts a page template can name. value is the template id it is matched by (id is the
 * same string), and logoType the template whose logo rule picks the hero's logo.
 */
enum class HeroLayoutType(val value: String) {
    PRIMARY("hero-primary"),
    SECONDARY("hero-secondary"),
    TERTIARY("hero-tertiary"),
    INLINE("hero-inline");

    val id: String get() = value

    val logoType: String get() = value
}
