/*
 * Drives the home toolbar store and view model on Unconfined dispatchers. The first test
 * dispatches DisplayProfile and Clear to a HomeToolbarStore and reads its state, which starts at
 * the shared EMPTY item and returns to it. The second wires the store, a navigation store and the
 * active-profile use cases into HomeToolbarViewModel. It binds the view model to a scope, loads a
 * profile from a stub repository and counts the navigation events that taps on the profile icon
 * emit.
 */
package com.veltavo.plus.compositions.toolbars.presentation.state.home

import android.content.ContextWrapper
import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.business.profile.domain.repository.ProfileRepository
import com.veltavo.plus.business.profile.domain.usecases.GetActiveProfile
import com.veltavo.plus.business.profile.domain.usecases.IsToolbarProfileIconEnabled
import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarIcon
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarItem
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import com.veltavo.plus.toolbars.presentation.viewmodel.HomeToolbarViewModel
import com.veltavo.plus.toolbars.presentation.viewmodel.models.ToolbarItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class HomeToolbarStoreTest {

    private val dispatchers = dispatchersOn(Dispatchers.Unconfined)

    @Test
    fun displayProfileShowsOneProfileIconAndClearEmptiesTheToolbar() = runBlocking {
        val store = HomeToolbarStore(dispatchers, HomeToolbarMapper(DownloadImageMapper()))
        assertSame(HomeToolbarItem.HomeToolbarEmpty.EMPTY, store.state.value)

        var clicks = 0
        // The trailing lambda is the click handler; the assertions below show that one call to the
        // icon's onClicked runs it once.
        store.dispatch(HomeToolbarAction.DisplayProfile(Profile("p1", null, Image.ImageUrl("https://img/a.png"))) { clicks++ })
        val icons = (store.state.value as HomeToolbarItem.Content).icons
        val icon = (icons.single() as HomeToolbarIcon.ProfileIcon).homeToolbarIconState
        // A profile without a name gives an empty description; the avatar is loaded by URL.
        assertEquals("", icon.contentDescriptor)
        assertEquals(ImageModel.Url("https://img/a.png"), icon.imageLoaderState)
        icon.onClicked()
        assertEquals(1, clicks)

        store.dispatch(HomeToolbarAction.Clear)
        assertSame(HomeToolbarItem.HomeToolbarEmpty.EMPTY, store.state.value)
    }

    /** Each tap on the toolbar's profile icon reaches the events' collector (the screen opens the account on DefaultItem). */
    @Test
    fun eachProfileIconTapEmitsTheProfileNavigationEvent() = runBlocking {
        // Stub repository: it always returns the same profile, with no name and an empty image
        // URL, so loadActiveProfile has a profile to show.
        val profiles = object : ProfileRepository { override suspend fun getProfile() = Result.success(Profile("p1", null, Image.ImageUrl(""))) }
        val viewModel = HomeToolbarViewModel(dispatchers, HomeToolbarStore(dispatchers, HomeToolbarMapper(DownloadImageMapper())),
            HomeToolbarNavigationStore(), GetActiveProfile(profiles), IsToolbarProfileIconEnabled(ContextWrapper(null)))
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // The view model is bound to a separate Unconfined scope, which is cancelled at the end
        // along with the collector.
        viewModel.bind(scope)
        viewModel.loadActiveProfile()
        val seen = mutableListOf<ToolbarItem>()
        // Collected on this thread's loop, as the screen collects on the main thread.
        val collector = launch { viewModel.getEvents().collect { seen += it } }
        // launch inside runBlocking only queues the collector; yielding lets it subscribe before
        // the first tap, so no event is emitted before anyone listens.
        yield()
        val icon = ((viewModel.getState().value as HomeToolbarItem.Content).icons.single() as HomeToolbarIcon.ProfileIcon).homeToolbarIconState
        // Yielding after each tap lets the collector record that event before the next tap.
        repeat(2) { icon.onClicked(); yield() }
        assertEquals(2, seen.count { it == ToolbarItem.DefaultItem })
        // The collector is a child of runBlocking and collect never ends on its own, so without
        // this cancel the test would never finish.
        collector.cancel()
        scope.cancel()
    }
}
