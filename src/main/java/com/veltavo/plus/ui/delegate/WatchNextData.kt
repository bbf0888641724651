/*
 * Continue-watching videos with their alias, both empty when fetching fails.
 */
package com.veltavo.plus.ui.delegate

import com.veltavo.luna.core.models.data.Video

data class WatchNextData(val videos: List<Video>, val alias: String)
