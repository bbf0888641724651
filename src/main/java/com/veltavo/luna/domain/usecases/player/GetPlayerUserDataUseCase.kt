/*
 * Reads the playback state for one profile from the player data source. The Single is returned as
 * is, with no mapping or error handling.
 */
package com.veltavo.luna.domain.usecases.player

import com.veltavo.luna.core.models.data.PlayerUserData
import com.veltavo.luna.data.player.PlayerDataSource
import io.reactivex.Single

class GetPlayerUserDataUseCase(
    private val playerUserDataRepository: PlayerDataSource,
) {

    /**
     * gets the [PlayerUserData] for the provided profile id
     */
    fun getPlayerUserData(
        profileId: String,
    ): Single<PlayerUserData> {
        return playerUserDataRepository.getPlaybackState(profileId)
    }
}
