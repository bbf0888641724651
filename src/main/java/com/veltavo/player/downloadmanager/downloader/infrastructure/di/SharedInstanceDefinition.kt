package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.videoplayer.common.providers.ContentResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This class will be used as the definition of the instance that should be used as a singleton
 * in the Koin tree.
 */
internal class SharedInstanceDefinition(private val instance: ContentResolver) : (Scope, ParametersHolder) -> ContentResolver {

    /**
     * Returns the instance given to the constructor on every call, so every resolution shares one
     * ContentResolver; scope and params are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ContentResolver {
        return instance
    }
}
