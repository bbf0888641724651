package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Collection
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.sonicclient.model.SCollection

/** Maps a Sonic collection to the SDK's [Collection]; a collection without id is an error. */
class CollectionMapper : Mapper<SCollection, Collection> {
    override fun map(param: SCollection): Collection =
        requireNotNull(Collection.from(param)) { "Collection without id" }
}
