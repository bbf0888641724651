package com.veltavo.luna.data.datasources

import com.veltavo.plus.user.me.domain.models.domain.User

/** The signed-in user as last fetched, held in memory; null before the first fetch. */
class UserCacheDataSource {
    @Volatile
    var user: User? = null
        private set

    fun store(user: User) {
        this.user = user
    }
}
