package com.veltavo.plus.ui.recommendation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.ui.WorkTags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Background job (watch next), on the app's start: on a large screen, the app moving to the
 * background (the process lifecycle the start observes) schedules the hourly watch-next refresh.
 */
@Config(qualifiers = "large")
class WatchNextFromTheStartTest : AppOnBackendTest() {
    @Test
    fun leavingTheAppSchedulesTheWatchNextWork() {
        val app = RuntimeEnvironment.getApplication()
        // What the work library's start-up initializer does in the installed app.
        WorkManager.initialize(app, Configuration.Builder().build())
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork(WorkTags.watchNextTag()).get().isEmpty())
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(WorkTags.watchNextTag()).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue(work.tags.toString(), WatchNextWorker::class.java.name in work.tags)
    }
}
