/*
 * Hands out cast connection metadata from the use case, choosing the debug or regular variant by a
 * flag.
 */
package com.veltavo.luna.features

import com.veltavo.luna.domain.usecases.GetCastConnectionMetadataUseCase
import java.net.URISyntaxException

internal class CastFeature(
    getCastConnectionMetadataUseCase: GetCastConnectionMetadataUseCase
) {
    private val castConnectionMetadata = getCastConnectionMetadataUseCase

    @Throws(URISyntaxException::class)
    fun getCastSession(isDebugEnvironment: Boolean) =
        castConnectionMetadata.createCastConnectionMetadata(isDebugEnvironment)
}
