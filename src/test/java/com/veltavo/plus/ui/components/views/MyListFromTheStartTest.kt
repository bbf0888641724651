package com.veltavo.plus.ui.components.views

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.data.FavoriteType
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.mobile.presentation.LunaModalPortraitActivity
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * My list job: on a show's page screen, the show hero's my-list button (initialised as AbstractHeroView does) adds the
 * show to the signed-in user's list at the backend, and a second tap removes it; the button's state follows.
 */
class MyListFromTheStartTest : AppOnBackendTest() {
    @Test
    fun theButtonAddsTheShowToMyListAndRemovesItAgain() {
        openRealm()
        val initialized = koin.get<LunaSdkInitializer>().initialize().test()
        awaitMain { initialized.completions() + initialized.errorCount() > 0 }
        val sdk = koin.get<LunaSdk>()
        sdk.loginFeature.loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
        sdk.pageNavigationController.openPage(PageLoadRequest(url = "/show/river-cities"))
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen: FragmentActivity = Robolectric.buildActivity(LunaModalPortraitActivity::class.java, page).setup().get()

        val button = MyListButton(screen)
        screen.requireViewById<ViewGroup>(android.R.id.content).addView(button)
        button.initialise(
            MyListButton.InitialisationData(
                viewModelStoreOwner = screen,
                ids = MyListButton.Ids(favouriteId = "show-1", componentId = "col-episodes", universalId = ""),
                isFavorite = false,
                favoriteType = FavoriteType.ShowFavoriteType,
                flags = MyListButton.Flags(shouldUpdateUIComponent = true),
            )
        )
        // Signed in: the button shows.
        awaitMain { button.isShown }

        button.performClick()
        awaitMain { button.isFavorite && button.isEnabled }
        assertEquals(listOf("show-1"), backend.favorites("user-1"))

        button.performClick()
        awaitMain { !button.isFavorite && button.isEnabled }
        assertTrue(backend.favorites("user-1").isEmpty())
    }
}
