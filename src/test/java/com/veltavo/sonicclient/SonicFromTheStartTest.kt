/*
 * Uses the app's own dependency graph on the local backend. After openRealm an access token
 * exists. The config loads with a navigation alias and an events endpoint on the backend's base
 * URL. The home route returns its title and two items, and an unknown route fails with a 404
 * RetrofitException carrying NotFound.
 */
package com.veltavo.sonicclient

import com.veltavo.luna.data.SonicRepository
import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.domain.LoadConfigUseCase
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.sonicclient.model.RetrofitException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The Sonic client as the app's start wires it: the splash's realm init, config load and a page, against the stand-in. */
class SonicFromTheStartTest : AppOnBackendTest() {
    @Test
    fun theAppsClientFetchesTokenConfigAndPagesAndMapsAnUnknownRoute() {
        openRealm()
        val repository = koin.get<SonicRepository>()
        assertNotNull(repository.getAccessToken())

        val config = runBlocking { koin.get<LoadConfigUseCase>().loadConfig().getOrThrow() }
        assertNotNull(config.navigation?.bottomMenuAlias)
        assertEquals(backend.baseUrl() + "events", koin.get<ConfigCache>().getCustomConfig()?.eventsConfig?.endpoint)

        val page = repository.getRoute("home", emptyMap()).blockingGet().target!!
        assertEquals("Home", page.title)
        assertEquals(listOf("Popular", "Live"), page.items!!.map { it.title })

        // await waits for the failure, so errors() holds exactly the one error checked below.
        val error = repository.getRoute("no-such-page", emptyMap()).test().await().errors().single() as RetrofitException
        assertEquals(404, error.httpStatusCode)
        assertEquals("NotFound", error.sonicCode)
    }
}
