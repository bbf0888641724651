/*
 * Picks an image out of a content image list by its kind string. Each find function returns the
 * first image whose kind matches a fixed kind, ignoring case. It returns null when the list is
 * null or nothing matches. The extension versions at the end forward to the same functions with
 * the list as receiver, and their JvmName values keep their JVM signatures apart from the
 * top-level functions.
 */
package com.veltavo.plus.ui.components.utils

import com.veltavo.luna.core.models.data.Image

/**
 * Three outcomes: a null list gives null, an empty list gives "", and a non-empty list without a
 * default image also gives null.
 */
fun getDefaultImageUrl(images: List<Image>?) = images?.let {
    if (it.isEmpty()) {
        ""
    } else {
        findDefault(it)?.url
    }
}

fun findDefault(images: List<Image>?) = images?.let { findByKind(it, "default") }

fun findAlternate(images: List<Image>?): Image? = images?.let { findByKind(it, "alternate") }
fun findLogo(images: List<Image>?): Image? = images?.let { findByKind(it, "logo") }
fun findLogoAlternate(images: List<Image>?): Image? = images?.let { findByKind(it, "logo_alternate") }
fun findLogoGrayscale(images: List<Image>?): Image? = images?.let { findByKind(it, "logo_grayscale") }
fun findPoster(images: List<Image>?): Image? = images?.let { findByKind(it, "poster") }

/**
 * The poster wins when present, and the default image is the fallback; both lookups give null for
 * a null list.
 */
fun findPosterOrDefault(images: List<Image>?): Image? {
    return findPoster(images) ?: findDefault(images)
}
fun findCoverArtwork(images: List<Image>?): Image? = images?.let { findByKind(it, "cover_artwork") }
fun findCoverArtworkHorizontal(images: List<Image>?): Image? = images?.let { findByKind(it, "cover_artwork_horizontal") }

fun findByKind(images: List<Image>, kindId: String): Image? {
    // An image with a null kind never matches, "Poster" matches "poster", and with duplicate kinds
    // the earliest in list order wins.
    return images.firstOrNull { it.kind?.equals(kindId, true) ?: false }
}

// The same lookups called on the image list.
@JvmName("findDefaultOf") fun List<Image>?.findDefault(): Image? = findDefault(this)
@JvmName("findAlternateOf") fun List<Image>?.findAlternate(): Image? = findAlternate(this)
@JvmName("findLogoOf") fun List<Image>?.findLogo(): Image? = findLogo(this)
@JvmName("findLogoAlternateOf") fun List<Image>?.findLogoAlternate(): Image? = findLogoAlternate(this)
@JvmName("findLogoGrayscaleOf") fun List<Image>?.findLogoGrayscale(): Image? = findLogoGrayscale(this)
@JvmName("findPosterOf") fun List<Image>?.findPoster(): Image? = findPoster(this)
@JvmName("findPosterOrDefaultOf") fun List<Image>?.findPosterOrDefault(): Image? = findPosterOrDefault(this)
@JvmName("findCoverArtworkOf") fun List<Image>?.findCoverArtwork(): Image? = findCoverArtwork(this)
@JvmName("findCoverArtworkHorizontalOf") fun List<Image>?.findCoverArtworkHorizontal(): Image? = findCoverArtworkHorizontal(this)
/**
 * Unlike the other extensions, this one needs a non-null list.
 */
@JvmName("findByKindOf") fun List<Image>.findByKind(kindId: String): Image? = findByKind(this, kindId)
