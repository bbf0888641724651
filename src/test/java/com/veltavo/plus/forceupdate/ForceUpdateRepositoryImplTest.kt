/*
 * Builds the force-update use case over a fresh ConfigCache2 and checks that only a backend
 * Android version above the installed one forces an update. Each test drives the use case through
 * the cache, which the repository reads.
 */
package com.veltavo.plus.forceupdate

import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.common.config.data.mappers.VersionMapper
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.config.domain.models.Versions
import com.veltavo.plus.forceupdate.data.repositories.ForceUpdateRepositoryImpl
import com.veltavo.plus.forceupdate.domain.usecases.IsForceUpdateRequiredUseCase
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatcherProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The installed app (17.6.4 in the bundled config) against the newest version the backend config names. */
class ForceUpdateRepositoryImplTest {
    private val cache = ConfigCache2()
    private val isForceUpdateRequired = IsForceUpdateRequiredUseCase(
        ForceUpdateRepositoryImpl(DplusApacConfigProvider(), cache, CoroutineDispatcherProvider(), VersionMapper())
    )

    /**
     * Saves a Config carrying only this Android version, replacing whatever the previous call
     * saved, then asks the use case.
     */
    private fun requiredWith(android: String?): Boolean = runBlocking {
        cache.saveConfig(Config(versions = Versions(android)))
        isForceUpdateRequired()
    }

    @Test
    fun onlyANewerBackendVersionForcesTheUpdate() {
        assertTrue(requiredWith("17.7.0"))
        // A version with fewer parts still compares as newer: 18 is above 17.6.4.
        assertTrue(requiredWith("18"))
        assertFalse(requiredWith("17.6.4"))
        assertFalse(requiredWith("17.5.9"))
    }

    @Test
    fun missingOrUnreadableVersionsNeverForceIt() {
        // Nothing has been saved yet, so the cache holds no config and the answer is false.
        assertFalse(runBlocking { isForceUpdateRequired() })
        assertFalse(requiredWith(null))
        assertFalse(requiredWith("latest"))
    }
}
