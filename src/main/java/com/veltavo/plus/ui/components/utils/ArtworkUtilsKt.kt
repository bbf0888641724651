package com.veltavo.plus.ui.components.utils

import com.veltavo.luna.core.models.data.Image

/**
 * Returns null for a null list, an empty string for an empty list, and null when no image has the
 * default kind.
 */
fun getDefaultImageUrl(images: List<Image>?) = images?.let {
    if (it.isEmpty()) {
        ""
    } else {
        findDefault(it)?.url
    }
}

fun findDefault(images: List<Image>?) = images?.let { findByKind(it, "default") }

fun findAlternate(images: List<Image>?): Image? = findByKind(images ?: return null, "alternate")
fun findLogo(images: List<Image>?): Image? = findByKind(images ?: return null, "logo")
fun findLogoAlternate(images: List<Image>?): Image? = findByKind(images ?: return null, "logo_alternate")
fun findLogoGrayscale(images: List<Image>?): Image? = findByKind(images ?: return null, "logo_grayscale")
fun findPoster(images: List<Image>?): Image? = findByKind(images ?: return null, "poster")

/**
 * Falls back to the default image only when no poster is found.
 */
fun findPosterOrDefault(images: List<Image>?): Image? {
    return findPoster(images) ?: findDefault(images)
}
fun findCoverArtwork(images: List<Image>?): Image? = findByKind(images ?: return null, "cover_artwork")
fun findCoverArtworkHorizontal(images: List<Image>?): Image? = findByKind(images ?: return null, "cover_artwork_horizontal")

/**
 * Kind comparison ignores case; images with a null kind never match, and the first match wins.
 */
fun findByKind(images: List<Image>, kindId: String): Image? {
    return images.firstOrNull { it.kind?.equals(kindId, true) ?: false }
}
