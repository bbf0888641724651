package com.veltavo.sonicclient

import com.veltavo.luna.data.SonicRepository
import com.veltavo.plus.GooglePlayMobileApplication
import com.veltavo.plus.common.config.domain.LoadConfigUseCase
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.di.ShadowProviderInstaller
import com.veltavo.plus.di.ShadowSoLoader
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider
import com.veltavo.plus.splash.domain.usecases.ResolveContentRegionUseCase
import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.stubs.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The Sonic client as the app's start wires it: the splash's realm init, config load and a page, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = GooglePlayMobileApplication::class,
    shadows = [ShadowSoLoader::class, ShadowProviderInstaller::class],
    instrumentedPackages = ["com.facebook.soloader", "com.google.android.gms.security"],
)
class SonicFromTheStartTest {
    private val backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun theAppsClientFetchesTokenConfigAndPagesAndMapsAnUnknownRoute() {
        val url = backend.start()
        // The app's config, pointed at the backend stand-in on this machine.
        loadKoinModules(module {
            single<LocalConfigDataSource> { LocalConfigDataSource { DplusApacConfigProvider().config.copy(url = url) } }
        })
        val koin = GlobalContext.get()
        runBlocking { koin.get<ResolveContentRegionUseCase>()().getOrThrow() }
        val repository = koin.get<SonicRepository>()
        assertNotNull(repository.getAccessToken())

        val config = runBlocking { koin.get<LoadConfigUseCase>().loadConfig().getOrThrow() }
        assertNotNull(config.navigation?.bottomMenuAlias)

        val page = repository.getRoute("home", emptyMap()).blockingGet().target!!
        assertEquals("Home", page.title)
        assertEquals(listOf("Popular", "Live"), page.items!!.map { it.title })

        val error = repository.getRoute("no-such-page", emptyMap()).test().await().errors().single() as RetrofitException
        assertEquals(404, error.httpStatusCode)
        assertEquals("NotFound", error.sonicCode)
    }
}
