/*
 * Maps a component type to the receiver type used for rating formatting: movie kinds become Movie,
 * standalone kinds become Standalone, and every other type falls back to Default.
 */
package com.veltavo.plus.legacy.contentrating.mapper

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.plus.legacy.contentrating.util.ReceiverType

internal class CollectionTypeToReceiverTypeMapper {
    fun map(collectionType: ComponentType): ReceiverType {
        return when (collectionType) {
            is ComponentType.MovieKind -> {
                ReceiverType.Movie
            }
            is ComponentType.StandaloneKind -> {
                ReceiverType.Standalone
            }
            else -> {
                ReceiverType.Default
            }
        }
    }
}
