/*
 * Switches the active profile through the account repository, passing a PIN that may be null, and
 * logs the result.
 */
package com.veltavo.luna.domain.usecases.profiles

import com.veltavo.luna.domain.repository.AccountRemoteRepository
import io.reactivex.Completable
import timber.log.Timber

class SwitchProfileUseCaseImpl(
    private val userRepository: AccountRemoteRepository,
) : ProfileUseCase {

    override fun updateProfile(profileId: String, pin: String?): Completable {
        return userRepository.switchProfile(
            profileId = profileId,
            pin = pin,
        ).doOnComplete(logSwitchProfile(profileId))
            .doOnError(logSwitchError())
    }

    /**
     * This returns a lambda rather than logging at once, so the message is written only when the
     * switch completes.
     */
    private fun logSwitchProfile(profileId: String) = {
        Timber.i("Switch profile to $profileId")
    }

    private fun logSwitchError(): (Throwable?) -> Unit = {
        Timber.e(it.toString())
    }
}
