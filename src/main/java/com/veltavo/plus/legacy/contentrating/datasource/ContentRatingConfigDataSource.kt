/*
 * Turns the cached features config into a content-rating model for the app's region. fetchRating
 * reads three flags, each resolved against a region taken once from the local config, and wraps
 * them in a Result. A missing features config or any missing flag yields a failure carrying the
 * shared exception instance, so callers must handle failure rather than expect default values.
 */
package com.veltavo.plus.legacy.contentrating.datasource

import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.common.config.data.model.ContentRatingConfigModel
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.legacy.contentrating.model.ContentRatingException

/**
 * Fetch data for displaying content rating items from Config.
 *
 * @property configCache the cache to hold the given fresh data.
 * @property localConfigDataSource provider for the current app config.
 */
internal class ContentRatingConfigDataSource(
    private val configCache: ConfigCache2,
    localConfigDataSource: LocalConfigDataSource
) : ContentRatingDataSource {

    /**
     * Read on first use and kept for the life of this instance, so a later region change is only
     * seen by a new instance.
     */
    private val region by lazy {
        localConfigDataSource.getConfig().region
    }

    override fun fetchRating(): Result<ContentRatingConfigModel> {
        return configCache.getFeaturesConfig()?.let { config ->
            val isAdultSwimEnabled = config.adultSwim?.isEnabled(region)
            val isAdultContentEnabled = config.adultContent?.isEnabled(region)
            val isManageAdultSwimSectionEnabled = config.manageAdultSwimSection?.isEnabled(region)
            // All three flags must resolve: for example, adultSwim true with adultContent absent
            // gives a failure, not a model with a guessed value.
            if (isAdultSwimEnabled != null && isAdultContentEnabled != null && isManageAdultSwimSectionEnabled != null) {
                Result.success(
                    ContentRatingConfigModel(
                        isAdultSwimEnabled,
                        isAdultContentEnabled,
                        isManageAdultSwimSectionEnabled
                    )
                )
            } else {
                Result.failure(ContentRatingException.INSTANCE)
            }
        } ?: Result.failure(ContentRatingException.INSTANCE)
    }
}
