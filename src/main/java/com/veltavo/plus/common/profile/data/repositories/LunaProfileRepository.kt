package com.veltavo.plus.common.profile.data.repositories

import com.veltavo.luna.LunaSdk
import com.veltavo.plus.common.profile.data.mappers.toLegacyProfile
import com.veltavo.plus.common.profile.data.mappers.toProfile
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository2
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * The account's profiles through the page SDK: the active profile is the session's selected one,
 * and a switch made here is what the active id stream reports next.
 */
class LunaProfileRepository(private val lunaSdk: LunaSdk) : ProfileRepository2 {
    private val switched = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The session's selected profile id; empty while nobody is signed in. */
    override suspend fun getActiveProfileId(): String = withContext(Dispatchers.IO) {
        runCatching { lunaSdk.userFeature.getCurrentProfileId() }.getOrDefault("")
    }

    override fun observeActiveProfileId(): Flow<String> = flow {
        emit(getActiveProfileId())
        emitAll(switched)
    }.distinctUntilChanged()

    override fun saveProfile(profile: Profile): Single<Profile> =
        lunaSdk.profileFeature.updateProfile(profile.toLegacyProfile()).map { it.toProfile() }

    /** Switches the session to [profileId], with [value] as the profile's PIN where it has one. */
    override suspend fun updateProfile(profileId: String, value: String?): Result<Unit> = runCatching {
        lunaSdk.profileFeature.updateProfile(profileId, value).await()
        switched.emit(profileId)
    }
}
