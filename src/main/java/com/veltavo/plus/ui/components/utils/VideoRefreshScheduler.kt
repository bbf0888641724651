/*
 * Asks the page request listener for a reload 30 seconds after a live video's scheduled end. Each
 * schedule call cancels the pending request first, so at most one stays queued. A video that is
 * not live or has no end only cancels.
 */
package com.veltavo.plus.ui.components.utils

import android.os.Handler
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.templateengine.PageRequestListener
import java.util.Date

class VideoRefreshScheduler(val pageRequestListener: PageRequestListener, val handler: Handler = Handler()) {

    companion object {
        private fun requestNextPage(scheduler: VideoRefreshScheduler) {
            scheduler.pageRequestListener.onPageRequest(null)
        }
    }

    val pendingRequest = Runnable {
        requestNextPage(this)
    }

    fun cancelPending() = handler.removeCallbacks(pendingRequest)
    fun schedule(video: Video) {
        cancelPending()
        if (video.isLive && video.scheduleEnd != null) {
            val liveVideoEnd: Date = video.scheduleEnd!!
            // An end already past clamps to 0, so the request fires after 30000 ms; an end 60 s
            // ahead gives 90000 ms.
            val diff = (liveVideoEnd.time - Date().time).coerceAtLeast(0)
            handler.postDelayed(pendingRequest, diff + 30000)
        }
    }
}
