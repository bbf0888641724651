/*
 * Wraps the Arkose-backed login, registration and password reset calls of the auth repository as
 * Completables. Login and registration receive a token, store it through the repository and then
 * drop the value, so callers see only success or failure. Each flow maps a failure through its own
 * error mapper method, so callers get domain errors and not raw ones.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.AuthRepository
import com.veltavo.luna.mappers.LunaErrorMapper
import com.veltavo.sonicclient.model.SToken
import io.reactivex.Completable
import io.reactivex.Single

class ArkoseAuthUseCase(
    private val authRepository: AuthRepository,
    private val lunaErrorMapper: LunaErrorMapper,
) {
    /**
     * The stored token is the only effect of success. ignoreElement turns the Single into a
     * Completable after the map step has run.
     */
    fun loginWithArkose(
        arkoseSiteKeyLogin: String,
        arkoseToken: String,
        username: String,
        password: String,
    ): Completable =
        authRepository.loginArkose(
            arkoseSiteKeyLogin,
            arkoseToken,
            username,
            password,
        )
            .map { sonicToken -> storeLoginToken(sonicToken) }
            .onErrorResumeNext { throwable -> deferMappedLoginError(throwable) }
            .ignoreElement()

    fun registerWithArkose(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String,
        password: String,
    ): Completable {
        return authRepository.registerArkose(
            siteKeyRegAndPwdReset,
            arkoseToken,
            username,
            password,
        )
            .map { sonicToken -> storeRegisterToken(sonicToken) }
            .onErrorResumeNext { throwable -> deferMappedRegisterError(throwable) }
            .ignoreElement()
    }

    /**
     * There is no token to keep here, so the repository Completable is only given error mapping.
     */
    fun resetPassword(siteKeyRegAndPwdReset: String, arkoseToken: String, username: String): Completable {
        return authRepository.resetPassword(
            siteKeyRegAndPwdReset,
            arkoseToken,
            username,
        )
            .onErrorResumeNext { throwable -> deferMappedResetError(throwable) }
    }

    private fun storeLoginToken(sonicToken: SToken) {
        // A null token is stored as an empty string, not skipped, so a success always overwrites
        // the saved token.
        authRepository.updateUserToken(sonicToken.token ?: "")
    }

    /**
     * The supplier form of Single.error runs the mapper when the error Single is subscribed, which
     * happens as the failure is handled.
     */
    private fun deferMappedLoginError(throwable: Throwable): Single<Unit> = Single.error {
        lunaErrorMapper.mapLoginError(throwable)
    }

    private fun storeRegisterToken(sonicToken: SToken) {
        authRepository.updateUserToken(sonicToken.token ?: "")
    }

    private fun deferMappedRegisterError(throwable: Throwable): Single<Unit> {
        return Single.error {
            lunaErrorMapper.mapRegisterError(throwable)
        }
    }

    /**
     * Uses the general map method and not a reset-specific one, unlike the login and registration
     * paths.
     */
    private fun deferMappedResetError(throwable: Throwable): Completable {
        return Completable.error { lunaErrorMapper.map(throwable) }
    }
}
