package com.veltavo.plus.data.repositories

import com.veltavo.plus.data.cache.DataCache
import com.veltavo.plus.domain.repositories.RepositoryMarker

/**
 * Wraps the user details data source.
 *
 * @property userDetailsDataSource data cache for the user details.
 */
class UserDetailsRepository(
    private val userDetailsDataSource: DataCache
) : RepositoryMarker
