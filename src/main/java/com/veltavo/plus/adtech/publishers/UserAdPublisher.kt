package com.veltavo.plus.adtech.publishers

import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.adtech.state.AdState
import com.veltavo.plus.common.profile.domain.usecases.AgeRestrictionUseCase
import com.veltavo.plus.common.profile.domain.usecases.ProfileIdFlowUseCase
import com.veltavo.plus.domain.usecases.GetLunaUserUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

/**
 * Publishes the viewer for the ads each time the active profile or the sign-in changes; whether
 * the profile is a child's also goes to the ad-tech state.
 */
class UserAdPublisher(
    private val userUseCase: GetLunaUserUseCase,
    private val ageRestrictionUseCase: AgeRestrictionUseCase,
    private val emailSource: UserFeature,
    private val profileIdFlowUseCase: ProfileIdFlowUseCase,
    private val dispatcherProvider: DispatcherProvider,
) : AdPublisher<AdPublisherData.User> {

    override fun getEvents(): Observable<AdPublisherData.User> =
        combine(profileIdFlowUseCase.invoke(), userUseCase.execute().asFlow()) { profileId, authState ->
            AdPublisherData.User(
                profileId = profileId,
                isAnonymous = !authState.isLoggedIn,
                isChildDirected = isChildDirected(),
                email = if (authState.isLoggedIn) runCatching { emailSource.getUserEmail() }.getOrNull() else null,
            )
        }.flowOn(dispatcherProvider.io()).asObservable()

    override fun observeAdState(): Flow<AdState> = profileIdFlowUseCase.invoke()
        .map { AdState.AudienceChanged(isChildDirected()) }
        .flowOn(dispatcherProvider.io())

    /** Holds nothing between uses: each subscription reads the profile again. */
    override fun reset() = Unit

    // A failed lookup counts as a child's profile, the restrictive case.
    private suspend fun isChildDirected() = ageRestrictionUseCase.isAgeRestricted().getOrElse { true }
}
