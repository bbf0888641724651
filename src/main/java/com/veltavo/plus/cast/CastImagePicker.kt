/*
 * Tells the cast framework which metadata image to show, and prefers a fixed slot for one hint
 * type.
 */
package com.veltavo.plus.cast

import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage

class CastImagePicker : ImagePicker() {
    override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage? {
        // For this hint type prefer the cover art image, falling back to the default pick
        return if (imageHints.type == 4) {
            mediaMetadata?.images
                ?.getOrNull(coverArtIndex)
                ?.takeIf { webImage -> webImage.url != Uri.EMPTY }
                ?: super.onPickImage(mediaMetadata, imageHints)
        } else {
            super.onPickImage(mediaMetadata, imageHints)
        }
    }

    companion object {
        /**
         * Position in the metadata image list. If the list is too short or that image has an empty
         * URL, the default pick is used instead. For example, with four images getOrNull(4) is
         * null.
         */
        private const val coverArtIndex = 4
    }
}
