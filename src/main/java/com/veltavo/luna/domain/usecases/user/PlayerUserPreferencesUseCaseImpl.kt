/*
 * Implements UserAttributesUseCase as a facade that forwards each call to one of five narrower use
 * cases. Audio language defaults go to the language use cases, and per-profile player data goes to
 * the player use cases keyed by profileId. No state is kept and no call adds behavior, so results
 * and errors come straight from the use case each call goes to.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate
import com.veltavo.luna.core.models.data.PlayerUserData
import com.veltavo.luna.domain.usecases.language.GetDefaultAudioLanguagesUseCase
import com.veltavo.luna.domain.usecases.language.UpdateDefaultAudioLanguageUseCase
import com.veltavo.luna.domain.usecases.player.DeletePlayerUserDataUseCase
import com.veltavo.luna.domain.usecases.player.GetPlayerUserDataUseCase
import com.veltavo.luna.domain.usecases.player.UpdatePlayerUserAttributesUseCase
import io.reactivex.Single

class PlayerUserPreferencesUseCaseImpl(
    private val updateDefaultAudioLanguageUseCase: UpdateDefaultAudioLanguageUseCase,
    private val getDefaultAudioLanguagesUseCase: GetDefaultAudioLanguagesUseCase,
    private val updatePlayerUserAttributesUseCase: UpdatePlayerUserAttributesUseCase,
    private val getPlayerUserAttributesUseCase: GetPlayerUserDataUseCase,
    private val refreshPlayerUserAttributesUseCase: DeletePlayerUserDataUseCase
) : UserAttributesUseCase {

    /**
     * Removal goes to the use case held as refreshPlayerUserAttributesUseCase, which deletes the
     * player data stored for the profile.
     */
    override fun removePlayerAttribute(profileId: String) =
        refreshPlayerUserAttributesUseCase.deletePlayerUserData(profileId)

    override fun updatePlayerAttributes(
        profileId: String,
        playerUserAttributesUpdate: PlayerUserAttributesUpdate
    ) = updatePlayerUserAttributesUseCase.updatePlayerUserAttributes(
        profileId,
        playerUserAttributesUpdate
    )

    /**
     * Returns the default audio languages as a list of strings from the language use case.
     */
    override fun getUserPreferences(): Single<List<String>> =
        getDefaultAudioLanguagesUseCase.getDefaultAudioLanguages()

    override fun updateUserPreferences(language: String) =
        updateDefaultAudioLanguageUseCase.updateDefaultAudioLanguage(language)

    override fun getPlayerAttributes(profileId: String): Single<PlayerUserData> =
        getPlayerUserAttributesUseCase.getPlayerUserData(profileId)
}
