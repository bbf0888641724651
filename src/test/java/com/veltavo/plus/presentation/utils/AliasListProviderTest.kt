package com.veltavo.plus.presentation.utils

import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.config.domain.models.Config
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The aliases the browse rails look pages up by come from the config the app cached. */
class AliasListProviderTest {

    @Test
    fun aliasesComeFromTheCachedConfigAndAreReadOnce() = runBlocking {
        val cache = ConfigCache2()
        cache.saveConfig(Config(aliasList = AliasListConfig(aliases = listOf("shows", "my-list"))))
        val provider = AliasListProvider(cache)
        assertEquals(listOf("shows", "my-list"), provider.aliases)
        // Read on first access and kept: a later config does not change what this provider gives.
        cache.saveConfig(Config(aliasList = AliasListConfig(aliases = listOf("home"))))
        assertEquals(listOf("shows", "my-list"), provider.aliases)
    }

    @Test
    fun noAliasConfigGivesNoAliases() {
        assertEquals(emptyList<String>(), AliasListProvider(ConfigCache2()).aliases)
    }
}
