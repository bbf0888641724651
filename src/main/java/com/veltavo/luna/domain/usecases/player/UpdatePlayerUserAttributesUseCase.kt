/*
 * Sends a partial attribute update for one profile's playback state to the player data source. The
 * call completes when that update completes and carries no error handling of its own.
 */
package com.veltavo.luna.domain.usecases.player

import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate
import com.veltavo.luna.data.player.PlayerDataSource
import io.reactivex.Completable

class UpdatePlayerUserAttributesUseCase(
    private val playerUserDataRepository: PlayerDataSource,
) {

    /**
     * Update specific attributes in the [PlayerUserData]
     */
    fun updatePlayerUserAttributes(
        profileId: String,
        playerUserAttributesUpdate: PlayerUserAttributesUpdate,
    ): Completable = playerUserDataRepository.updatePlaybackState(profileId, playerUserAttributesUpdate)
}
