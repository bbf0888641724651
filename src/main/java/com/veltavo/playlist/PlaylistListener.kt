/*
 * Called back with the media item a playlist has changed to.
 */
package com.veltavo.playlist

import com.veltavo.videoplayer.common.contentmodel.MediaItem2

interface PlaylistListener {
    fun onItemChanged(mediaItem: MediaItem2)
}
