/*
 * Drives a single rail component against a local server started by BackendStandIn and records
 * every state the rail reports. setUp starts the server and passes what start() returns to
 * SonicClientProvider.init. It then fetches an anonymous token, so the GetCollectionUseCase built
 * on the same provider and TokenHandler can load collections. refresh() marks the rail as pending
 * a refresh and loads a collection inside requestUpdate. It pumps the main looper until the last
 * recorded state is Dispatching or Pending. tearDown stops the server after each test.
 */
package com.veltavo.luna.templateengine

import android.os.Looper
import com.veltavo.luna.LunaState
import com.veltavo.luna.StateObserver
import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.TokenHandler
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.mappers.CollectionMapper
import com.veltavo.luna.mappers.LunaErrorMapper
import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.handlers.SonicMetaHandler
import com.veltavo.stubs.backend.BackendStandIn
import io.reactivex.ObservableTransformer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Browse job: a rail component loads its collection from the backend and moves through its refresh states. */
@RunWith(RobolectricTestRunner::class)
class LunaComponentBackendTest {
    /**
     * Assigned in setUp, so each test gets a server of its own.
     */
    private lateinit var backend: BackendStandIn
    private val provider = SonicClientProvider()
    private val tokenHandler = TokenHandler()
    /**
     * The repository shares provider and tokenHandler with the init call in setUp, so its requests
     * go to the same server with the same token handling.
     */
    private val getCollection = GetCollectionUseCase(SonicRepository(provider, tokenHandler), LunaErrorMapper(), CollectionMapper())

    /** A rail that shows videos (standalone items) only. */
    private class VideoRail : LunaComponent("rail", listOf(ComponentType.StandaloneKind)) {
        // No renderers are built; the tests read componentItems and states only.
        override fun buildTemplates(): List<ComponentRenderer> = emptyList()
    }

    /**
     * componentId is fixed once, while collectionId is set by each refresh.
     */
    private val rail = VideoRail().apply { componentId = "rail" }
    private val states = mutableListOf<LunaState>()

    @Before
    fun setUp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        provider.init(
            false, backend.start(), tokenHandler, SonicMetaHandler(), null,
            SonicService.Params(
                sonicRealm = "dplusapac", clientId = "android-client", appName = "dplus_apac",
                appVersionName = "17.6.4", deviceId = "device-1", configName = "artemis-android", osName = "ANDROID"
            ),
            "dplusapac"
        )
        // Blocks until the anonymous token request completes, before any test loads a collection.
        provider.getSonicService().getAnonymousToken().blockingGet()
        // JUnit creates a new test instance per test, so states starts empty and holds one test's
        // states only.
        rail.addObserver(object : StateObserver {
            override fun onStateChanged(state: LunaState) {
                states += state
            }
        })
    }

    @After
    fun tearDown() = backend.stop()

    /** Refreshes the rail from [collectionId] and waits for the load to end; the loaded collection, or null. */
    private fun refresh(collectionId: String): Collection2? {
        var loaded: Collection2? = null
        rail.collectionId = collectionId
        // refreshPending is set before requestUpdate runs the load.
        rail.refreshPending = true
        rail.requestUpdate {
            // The result callback sets loaded only when a collection arrives; after a failed load
            // refresh() returns null.
            rail.loadCollection(
                LunaComponent.RequestDataParams(LunaComponent.RefreshType.REFRESH, emptyMap()),
                getCollection, TemplateEngine(), ObservableTransformer { it },
            ) { collection ->
                loaded = collection
                // By this test's expectations, addItemsIfMatch keeps only the items whose kind the
                // rail accepts. resetView = true is passed for this first load.
                rail.addItemsIfMatch(collection.items, resetView = true)
            }
        }
        val end = System.currentTimeMillis() + 30_000
        // Dispatching ends a successful load and Pending a failed one. Either stops the wait, as
        // does the 30-second limit.
        while (states.last() != LunaState.Dispatching && states.last() != LunaState.Pending && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return loaded
    }

    @Test
    fun railLoadsItsCollectionAndKeepsTheItemsItShows() {
        val collection = refresh("popular")!!
        assertEquals("Popular", collection.title)
        // The collection holds a video and a show; the video rail keeps the video.
        assertEquals(2, collection.items.size)
        assertEquals(listOf("video-1"), rail.componentItems.map { it.video?.id })
        // On success the rail goes Refreshing, Requesting, Stopped, then Dispatching. From two
        // collection items only "video-1" is kept.
        assertEquals(listOf(LunaState.Refreshing, LunaState.Requesting, LunaState.Stopped, LunaState.Dispatching), states)
    }

    @Test
    fun failedLoadLeavesTheRailPendingWithoutItems() {
        assertNull(refresh("no-such-collection"))
        assertEquals(emptyList<Any>(), rail.componentItems)
        // A failed load follows the same states up to Stopped, then ends at Pending with no items.
        assertEquals(listOf(LunaState.Refreshing, LunaState.Requesting, LunaState.Stopped, LunaState.Pending), states)
    }
}
