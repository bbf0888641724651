/*
 * Moves the data source's rating fetch onto the provider's IO context and hands back its result,
 * typed as the config model.
 */
package com.veltavo.plus.legacy.contentrating.repository

import com.veltavo.plus.common.config.data.model.ContentRatingConfigModel
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.legacy.contentrating.datasource.ContentRatingDataSource
import kotlinx.coroutines.withContext

/** Reads the content rating switches of the config through [contentRatingDataSource], off the main thread. */
internal class ContentRatingRepositoryImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val contentRatingDataSource: ContentRatingDataSource,
) : ContentRatingRepository {
    /**
     * Covers the generic cast on the result below.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchContentRatingConfig(): Result<ContentRatingConfigModel> =
        withContext(dispatcherProvider.io()) {
            // The data source's result is returned as it is, only retyped to the config model
            // result.
            contentRatingDataSource.fetchRating() as Result<ContentRatingConfigModel>
        }
}
