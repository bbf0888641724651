/*
 * Tracks whether a downloaded video is playing; Playing carries the content, video and download
 * IDs of that video.
 */
package com.veltavo.plus.downloads.playback.presentation.models

import com.veltavo.plus.presentation.models.item.Item

sealed class PlaybackState : Item {

    object Idle : PlaybackState()

    data class Playing(val contentId: String, val videoId: String, val downloadId: String) :
        PlaybackState()
}
