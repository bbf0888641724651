/*
 * Maps each emission of the repository's alias collection into WatchNextData, keeping the videos
 * of standalone-kind items in their original order.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.plus.data.repositories.LunaContentRepository
import com.veltavo.plus.ui.delegate.WatchNextData
import io.reactivex.Flowable

/**
 * For items [standalone with video, standalone without video, other kind with video], the emitted
 * list holds only the first video; an empty collection gives an empty list.
 */
class ContinueWatchingUseCase(private val contentRepository: LunaContentRepository) {

    /**
     * A null itemName falls back to the continue-watching alias, both for the lookup and for the
     * reported alias.
     */
    fun getContinueWatching(itemName: String?): Flowable<WatchNextData> =
        contentRepository.getAliasObservable(itemName ?: CONTINUE_WATCHING_ALIAS)
            .map { collection ->
                WatchNextData(
                    videos = collection.items
                        .asSequence()
                        .filter { collectionItem -> collectionItem.componentType is ComponentType.StandaloneKind }
                        .map { item -> item.video }
                        .filterNotNull()
                        .toList(),
                    alias = itemName ?: CONTINUE_WATCHING_ALIAS
                )
            }

    private companion object {
        const val CONTINUE_WATCHING_ALIAS = "continue-watching"
    }
}
