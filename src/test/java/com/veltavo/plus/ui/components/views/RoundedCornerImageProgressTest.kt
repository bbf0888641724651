/*
 * Sets a clip model, made from a video lasting 200000, on a fresh RoundedCornerImageView. It reads
 * the progress widgets through the binding of the view's first child. It checks the bar's value
 * for a watched share and for a completed video, and the bar's visibility when there is no viewing
 * history.
 */
package com.veltavo.plus.ui.components.views

import android.view.View
import android.widget.ProgressBar
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.data.ViewingHistory
import com.veltavo.plus.databinding.RoundedCornerImageContainerBinding
import com.veltavo.plus.ui.components.mappers.toClipVideoModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A video card's image shows how much of the video was watched, through its progress bar. */
@RunWith(RobolectricTestRunner::class)
class RoundedCornerImageProgressTest {
    /**
     * Each call builds a new view, so no bar state carries over from one case to the next.
     */
    private fun cardFor(history: ViewingHistory?): RoundedCornerImageContainerBinding {
        val view = RoundedCornerImageView(RuntimeEnvironment.getApplication())
        view.setModel(Video(id = "v1", duration = 200_000, viewingHistory = history).toClipVideoModel(), false)
        return RoundedCornerImageContainerBinding.bind(view.getChildAt(0))
    }

    /**
     * The progress value sits on the container's first child, which is a ProgressBar.
     */
    private val RoundedCornerImageContainerBinding.bar: ProgressBar
        get() = videoProgressBar.getChildAt(0) as ProgressBar

    @Test
    fun `watched share shows on the bar, a finished video is full and an unstarted one hides it`() {
        val started = cardFor(ViewingHistory(position = 50_000))
        assertEquals(View.VISIBLE, started.videoProgressBar.visibility)
        // 50000 watched out of 200000 is a quarter, shown as 25.
        assertEquals(25, started.bar.progress)

        // The completed flag fills the bar even though the position is only 10.
        assertEquals(100, cardFor(ViewingHistory(position = 10, isCompleted = true)).bar.progress)
        // Without any history, the bar is hidden but still holds its space, since it is INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, cardFor(null).videoProgressBar.visibility)
    }
}
