package com.veltavo.luna.templateengine

/** Asked to load a collection of the page again, by its id. */
interface CollectionListener {
    fun onCollectionRequested(collectionId: String)
}
