/*
 * Loads collections from the repository in three forms: raw by id, mapped to Collection by alias
 * with errors translated, and mapped through CollectionMapper with filter parameters.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.data.Collection
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.mappers.CollectionMapper
import com.veltavo.luna.mappers.LunaErrorMapper
import com.veltavo.sonicclient.model.SCollection
import io.reactivex.Flowable
import java.util.Objects

class GetCollectionUseCase(
    private val sonicRepository: SonicRepository,
    private val lunaErrorMapper: LunaErrorMapper,
    private val collectionMapper: CollectionMapper
) {
    fun getCollection(collectionId: String) = sonicRepository.getCollection(collectionId)

    /**
     * The alias goes to the same getCollection call used for ids. Any upstream error is replaced
     * by LunaErrorMapper's result before it reaches subscribers.
     */
    fun getCollectionByAlias(alias: String): Flowable<Collection> {
        return sonicRepository
            .getCollection(alias)
            .map { it.toCollection() }
            .onErrorResumeNext { error: Throwable ->
                Flowable.error(lunaErrorMapper.map(error))
            }
    }

    /**
     * Unlike the alias path, errors from this stream reach subscribers without mapping.
     */
    fun getCollectionWithFilters(collectionId: String, filters: Map<String, String>): Flowable<Collection> {
        return sonicRepository
            .getCollectionWithFilters(collectionId, filters)
            .map(collectionMapper::map)
    }

    companion object {
        /**
         * If Collection.from returns null, requireNonNull throws NullPointerException with
         * "Collection is null". Inside the map operator, that exception becomes the stream's error
         * signal.
         */
        fun SCollection.toCollection(): Collection {
            return Objects.requireNonNull(Collection.from(this), "Collection is null")!!
        }
    }
}
