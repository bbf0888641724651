/*
 * Checks that resuming through ExoDownloadServiceDataSource starts the download service with
 * ExoPlayer's resume-all action, read from Robolectric's record of started services.
 */
package com.veltavo.player.downloadmanager

import com.google.android.exoplayer2.offline.DownloadService
import com.veltavo.player.downloadmanager.download.infrastructure.downloadservice.ExoDownloadServiceDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The commands the download manager sends to its download service. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceCommandsTest {

    @Test
    fun resumeAsksTheServiceToResumeAllDownloads() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        ExoDownloadServiceDataSource(app).resume()
        // Robolectric records service starts instead of running them, and nextStartedService takes
        // the next recorded intent, here the one that resume() sent.
        assertEquals(DownloadService.ACTION_RESUME_DOWNLOADS, shadowOf(app).nextStartedService.action)
    }
}
