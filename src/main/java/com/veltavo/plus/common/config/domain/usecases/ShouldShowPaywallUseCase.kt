/*
 * Emits whether the paywall should be shown. Only when the paywall is not disabled and the user is
 * not logged in does it emit the inverse of the user's entitlement check; otherwise it emits false
 * at once.
 */
package com.veltavo.plus.common.config.domain.usecases

import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import io.reactivex.Single

class ShouldShowPaywallUseCase(
    private val isPaywallDisabledUseCase: IsPaywallDisabledUseCase,
    private val getUserLoginStateUseCase: GetUserLoginStateUseCase,
    private val userFeature: UserFeature
) {

    fun execute(): Single<Boolean> =
        with(isPaywallDisabledUseCase()) {
            if (!this && !getUserLoginStateUseCase().isLoggedIn) {
                userFeature
                    .userHasEntitlement()
                    .map(Boolean::not)
            } else {
                Single.just(false)
            }
        }
}
