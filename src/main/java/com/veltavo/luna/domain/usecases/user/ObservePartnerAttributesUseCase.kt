/*
 * Emits partner attributes that follow the login state, turning each state from the login stream
 * into an attribute list. Logged-out and initializing states give an empty list. For a logged-in
 * state, the saved attributes are used when there are any; otherwise they are fetched from the
 * repository, mapped, saved and emitted. Because flatMap is used, results for earlier states are
 * not cancelled when a new state arrives.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.PartnerAttribute
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.login.PartnerAttributesPersistentDataSource
import com.veltavo.luna.data.mappers.partnerAttributesMapper
import com.veltavo.luna.domain.usecases.login.GetLoginStateUseCase
import com.veltavo.sonicclient.model.SPartnerAttribute
import io.reactivex.Observable
import io.reactivex.ObservableSource

class ObservePartnerAttributesUseCase(
    private val observeUserLoginStateUseCase: GetLoginStateUseCase,
    private val partnerAttributesPersistentDataSource: PartnerAttributesPersistentDataSource,
    private val sonicRepository: SonicRepository
) {
    fun observePartnerAttributes(): Observable<List<PartnerAttribute>> =
        observeUserLoginStateUseCase.getLoginState()
            .flatMap { loginState ->
                getPartnerAttributesForLoginState(loginState)
            }

    private fun getPartnerAttributesForLoginState(loginState: AuthState): ObservableSource<List<PartnerAttribute>> {
        return when (loginState) {
            is AuthState.LoggedOut, AuthState.Initializing -> Observable.just(listOf())
            is AuthState.LoggedIn -> getPartnerAttributes()
        }
    }

    fun getPartnerAttributes(): Observable<List<PartnerAttribute>> {
        // Storage is read when this method runs, which happens once for each logged-in state, not
        // when the returned Observable is subscribed.
        val attributes = partnerAttributesPersistentDataSource.getAttributes()
        return if (attributes.isEmpty()) {
            return fetchPartnerAttributesFromRemote()
        } else {
            Observable.just(attributes)
        }
    }

    fun fetchPartnerAttributesFromRemote(): Observable<List<PartnerAttribute>> =
        sonicRepository.getPartnerAttributes()
            .map { savePartnerAttributes(it) }
            .toObservable()

    /**
     * Saving inside the map means storage is written only after a successful fetch, so later
     * logged-in states read from storage instead of fetching again.
     */
    private fun savePartnerAttributes(sPartnerAttributes: List<SPartnerAttribute?>): List<PartnerAttribute> {
        val attributes = partnerAttributesMapper()(sPartnerAttributes)
        partnerAttributesPersistentDataSource.saveAttributes(attributes)
        return attributes
    }
}
