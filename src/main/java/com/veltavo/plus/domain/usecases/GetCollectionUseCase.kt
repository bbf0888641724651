/*
 * Maps a collection stream into CollectionDelegateModel values for one channel. Each emission of
 * the repository's collection becomes one model. That model carries the given channel ID, a title,
 * a description, the items converted with toContentItemModel, and the alias reused as the see-all
 * target.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.plus.data.model.ChannelDataModel
import com.veltavo.plus.data.repositories.LunaContentRepository
import com.veltavo.plus.mappers.toContentItemModel
import com.veltavo.plus.ui.delegate.CollectionDelegateModel
import io.reactivex.Flowable

class GetCollectionUseCase(private val contentRepository: LunaContentRepository) {

    /**
     * The title falls back from title to name to an empty string. Only items whose component type
     * is an instance of MovieKind, StandaloneKind or UnknownKind are kept, in their original
     * order.
     */
    fun getCollection(alias: String, channelID: String): Flowable<CollectionDelegateModel> = contentRepository.getCollection(alias)
            .map { collection ->
                CollectionDelegateModel(
                    channelID = channelID,
                    title = collection.title ?: collection.name ?: "",
                    description = collection.description ?: "",
                    items = collection.items.asSequence()
                        .filter { collectionItem ->
                            arrayOf(
                                ComponentType.MovieKind::class.java,
                                ComponentType.StandaloneKind::class.java,
                                ComponentType.UnknownKind::class.java
                            ).any { it.isInstance(collectionItem.componentType) }
                        }
                        .map { toContentItemModel(it) }
                        .toList(),
                    seeAllAlias = alias
                )
            }
}
