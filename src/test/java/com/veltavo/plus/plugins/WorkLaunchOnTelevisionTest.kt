package com.veltavo.plus.plugins

import android.app.Application
import android.app.Instrumentation
import android.app.UiModeManager
import android.content.res.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.ui.WorkTags
import com.veltavo.plus.ui.recommendation.HomeChannelWorker
import com.veltavo.plus.ui.recommendation.WatchNextWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * The app started on a television: the work launch plugin (which schedules only on Android TV and Fire TV)
 * schedules the launcher's home channel work, and the watch next work on each change of the user.
 */
@Config(shadows = [WorkLaunchOnTelevisionTest.TelevisionStart::class])
class WorkLaunchOnTelevisionTest : AppOnBackendTest() {
    private fun work(name: String): List<WorkInfo> =
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(name).get()

    @After
    fun endTheProcess() = forgetWorkManager()

    @Test
    fun theStartSchedulesTheHomeChannelWorkAndASignInReschedulesTheWatchNextWork() {
        val homeChannel = work(WorkTags.homeChannelTag()).single()
        assertEquals(WorkInfo.State.ENQUEUED, homeChannel.state)
        assertTrue(homeChannel.tags.toString(), HomeChannelWorker::class.java.name in homeChannel.tags)
        // The user's state at the start (signed out) is the first change the plugin sees.
        val watchNext = work(WorkTags.watchNextTag()).single()
        assertTrue(watchNext.tags.toString(), WatchNextWorker::class.java.name in watchNext.tags)

        openRealm()
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        // The sign-in replaces the watch next work with a new one.
        awaitMain { work(WorkTags.watchNextTag()).singleOrNull()?.id.let { it != null && it != watchNext.id } }
        assertEquals(WorkInfo.State.ENQUEUED, work(WorkTags.watchNextTag()).single().state)
    }

    /**
     * A television as the host: its UI mode is television, and, as the work library's start-up initializer does on a
     * device before the application's onCreate, WorkManager is made for the app (Robolectric runs no such provider).
     */
    @Implements(Instrumentation::class)
    class TelevisionStart : ShadowInstrumentation() {
        @Implementation
        fun callApplicationOnCreate(app: Application) {
            shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
            forgetWorkManager()
            WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
            app.onCreate()
        }
    }
}

/** WorkManager is one per process: a device starts each run afresh, this JVM keeps the one an earlier test made. */
private fun forgetWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
    WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
}
