package com.veltavo.plus.forceupdate.domain.repositories

/** Tells whether the installed app is older than the newest version the backend config names. */
interface ForceUpdateRepository {
    suspend fun isForceUpdateRequired(): Boolean
}
