package com.veltavo.plus.presentation.fragments

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.utils.ApplicationInitializer
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.di.AppModules
import com.veltavo.plus.di.koinModules
import com.veltavo.plus.di.modules as featureModules
import com.veltavo.plus.presentation.activities.ProfileActivity
import com.veltavo.plus.presentation.components.profiles.ProfileListAdapter
import com.veltavo.stubs.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Profiles job: the splash's who-is-watching route (ProfileActivity) lists the signed-in
 * account's profiles from the backend stand-in, with the view model from the app's Koin lists.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    private val backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))

    @After
    fun stopApp() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun whoIsWatchingListsTheAccountsProfilesAndTheAddEntry() {
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin { androidContext(app); modules(AppModules.getModules() + koinModules + featureModules) }.koin
        ApplicationInitializer(app).initialize()
        koin.get<LunaSdk>().initRealm(
            LunaSdk.InitArgs.Realm(backend.start(), "dplusapac", "artemis-android", "android-client", "dplus_apac", "17.6.4", "dplus")
        ).blockingAwait()
        koin.get<LoginFeature>().loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()

        // As the splash's profile selection route opens it.
        val intent = Intent(app, ProfileActivity::class.java)
            .putExtra("PROFILE_ACTION", ProfileActivity.Companion.ProfileAction.WHO_IS_WATCHING.name)
            .putExtra("IS_WHO_IS_WATCHING", true)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.profilesRecyclerView)
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter as ProfileListAdapter).currentList.isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val profiles = (list.adapter as ProfileListAdapter).currentList
        assertEquals(listOf("Asha", "Kids"), profiles.filter { it.type == ProfileType.EDIT }.map { it.name })
        assertEquals(ProfileType.ADD, profiles.last().type)
    }
}
