/*
 * Builds a standalone Koin application whose only definition is CastControllerFactory. It checks
 * that, on this host, the factory hands out the empty observer. It also checks that the
 * availability checker and the context provider both report that there is no cast.
 */
package com.veltavo.di

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.veltavo.cast.CastEventObserver
import com.veltavo.cast.EmptyCastStateStore
import com.veltavo.plus.cast.CastAvailabilityChecker
import com.veltavo.plus.cast.CastContextProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Without Google Play services (as on this host) the app casts nothing and says so. */
@RunWith(RobolectricTestRunner::class)
class CastControllerFactoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun `without cast support the session gets the observer that emits nothing`() {
        val koin = koinApplication {
            androidContext(app)
            // CastControllerFactory itself is passed as the definition lambda, so each get runs it
            // against this container.
            modules(module { factory<CastEventObserver>(definition = CastControllerFactory) })
        }.koin

        val observer = koin.get<CastEventObserver>()

        assertTrue(observer is EmptyCastStateStore)
        // isEmpty emits only once the stream terminates, so blockingGet passes only for a stream
        // that completes without emitting.
        assertTrue(observer.observeCastEvents().isEmpty.blockingGet())
    }

    @Test
    fun `cast is unavailable and no cast context is handed out`() {
        val checker = CastAvailabilityChecker(app)

        assertFalse(checker.isCastAvailable())
        // Given a checker that reports false, the provider is expected to return null rather than
        // a cast context.
        assertNull(CastContextProvider(checker, app).getCastContext())
    }
}
