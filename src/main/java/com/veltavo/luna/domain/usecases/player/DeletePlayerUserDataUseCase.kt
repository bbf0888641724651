/*
 * Clears stored playback data for one profile by forwarding the profile id to the player data
 * source.
 */
package com.veltavo.luna.domain.usecases.player

import com.veltavo.luna.data.player.PlayerDataSource
import io.reactivex.Completable

class DeletePlayerUserDataUseCase(
    private val playerUserDataRepository: PlayerDataSource,
) {

    /**
     * deletes [PlayerUserData] for provided profile id
     */
    fun deletePlayerUserData(profileId: String): Completable =
        playerUserDataRepository.clearPlayback(profileId)
}
