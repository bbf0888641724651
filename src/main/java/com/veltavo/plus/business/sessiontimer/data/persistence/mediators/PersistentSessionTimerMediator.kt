package com.veltavo.plus.business.sessiontimer.data.persistence.mediators

import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.models.Profile
import com.veltavo.plus.business.profile.data.models.ProfileError
import com.veltavo.plus.business.sessiontimer.data.mediators.SessionTimerMediator
import com.veltavo.plus.business.sessiontimer.data.persistence.SessionTimerConfigRepository
import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerMode
import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerSnapshot
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.user.me.data.api.MeApi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen

class PersistentSessionTimerMediator(
    private val sessionTimerConfigDataSource: SessionTimerConfigRepository,
    private val userPersistentDataSource: MeApi,
    private val profilePersistentDataSource: ProfileApi,
    private val dispatcherProvider: DispatcherProvider
) : SessionTimerMediator {

    /**
     * Observes and resolves the [SessionTimerMode] based on feature flags, authentication state, and active profiles.
     *
     * @return [Flow] of [SessionTimerMode].
     */
    override fun observeSessionState(): Flow<SessionTimerMode> {
        // Every new profile list re-evaluates the flag, login state and config, and
        // distinctUntilChanged drops repeats of the same mode.
        return profilePersistentDataSource.getProfileListFlow()
            .retryWhen { cause, attempt ->
                delay(RETRY_DELAY)
                // Retries while attempt is 0..2, then keeps retrying without limit for as long as
                // the failure is ProfileError.Network; any other cause past the third retry is
                // rethrown downstream. Each retry waits RETRY_DELAY first.
                attempt < MAX_RETRIES || cause is ProfileError.Network
            }
            .map { profiles -> resolveState(profiles) }
            .distinctUntilChanged()
            .flowOn(dispatcherProvider.io)
    }

    /**
     * Resolves the [SessionTimerMode] by evaluating the current configuration and authentication state.
     *
     * @param profiles List of user profiles.
     * @return [SessionTimerMode] representing the current state.
     */
    private suspend fun resolveState(profiles: List<Profile>): SessionTimerMode =
        when {
            // Checked first so the login check is skipped entirely when the feature flag is off.
            !isSessionTimerEnabled() -> SessionTimerMode.Disabled
            // Enabled only when the login check reports false and at least one profile is active;
            // a failed login check counts as logged in, so it falls to Disabled.
            !hasUserData() && containsActiveProfile(profiles) -> SessionTimerMode.Enabled(
                SessionTimerSnapshot(
                    idleTimeout = getIdleTimeoutMillis(),
                    gracePeriod = getGracePeriodMillis(),
                    warningDelay = getWarningDelayMillis()
                )
            )
            else -> SessionTimerMode.Disabled
        }

    /**
     * Indicates whether the session timer feature is enabled.
     *
     * @return `true` if enabled; `false` otherwise.
     */
    private fun isSessionTimerEnabled(): Boolean = sessionTimerConfigDataSource.isSessionTimerEnabled()

    /**
     * Checks if user data exists in the repository.
     *
     * @return `true` if user data is present or the check fails; `false` otherwise.
     */
    private suspend fun hasUserData(): Boolean =
        userPersistentDataSource.isLoggedIn().fold(
            onSuccess = { it },
            onFailure = { true }
        )

    /**
     * Retrieves the idle timeout delay in milliseconds.
     *
     * @return Idle timeout in milliseconds.
     */
    private fun getIdleTimeoutMillis(): Long {
        // A missing config value yields 0, so the snapshot gets a zero timeout rather than
        // failing; e.g. 900 seconds becomes 900000 ms.
        val idleTimeoutInSeconds = sessionTimerConfigDataSource.getSessionTimerData().getOrNull()?.idleTimeout ?: 0L
        return TimeUnit.SECONDS.toMillis(idleTimeoutInSeconds)
    }

    /**
     * Retrieves the warning delay in milliseconds.
     *
     * @return Warning delay in milliseconds.
     */
    private fun getWarningDelayMillis(): Long {
        val warningDelayInSeconds = sessionTimerConfigDataSource.getSessionTimerData().getOrNull()?.warningDelay ?: 0L
        return TimeUnit.SECONDS.toMillis(warningDelayInSeconds)
    }

    /**
     * Retrieves the grace period delay in milliseconds.
     *
     * @return Grace period delay in milliseconds.
     */
    private fun getGracePeriodMillis(): Long {
        val gracePeriodInSeconds = sessionTimerConfigDataSource.getSessionTimerData().getOrNull()?.gracePeriod ?: 0L
        return TimeUnit.SECONDS.toMillis(gracePeriodInSeconds)
    }

    /**
     * Only an explicit true counts; a null isActive is treated as inactive.
     */
    private fun containsActiveProfile(profiles: List<Profile>): Boolean {
        return profiles.any { it.isActive == true }
    }

    private companion object {
        /**
         * Compared against the zero-based attempt index, so up to three retries for non-network
         * errors.
         */
        const val MAX_RETRIES = 3L
        /**
         * Milliseconds, as taken by delay.
         */
        const val RETRY_DELAY = 4000L
    }
}
