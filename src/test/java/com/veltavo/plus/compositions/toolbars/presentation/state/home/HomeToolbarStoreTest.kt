package com.veltavo.plus.compositions.toolbars.presentation.state.home

import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarIcon
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarItem
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
}
