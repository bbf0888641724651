/*
 * Turns the subscription states the screen reports into display effects and external-launch
 * effects. There are two output channels. `actionFlow` is a shared flow, exposed as both
 * `actionEvents` and `navigationEvents`. A lazily built state flow, exposed as `errorEvents`,
 * holds the latest display effect. `onItemClicked` stores each state in `lastEvent` and emits the
 * matching display effect, and `onBackPressed` later reads `lastEvent` to pick where to send the
 * user, so it depends on a prior click. Construction starts the user-name and banner loads, and
 * every emission runs in `viewModelScope` on the io dispatcher.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.banners.presentation.viewmodel.BannerViewModel
import com.veltavo.plus.common.iap.domain.models.NoSubscriptionPartnerException
import com.veltavo.plus.common.iap.domain.usecases.CheckoutUseCase
import com.veltavo.plus.common.iap.domain.usecases.IsPlanManagementEnabledUseCase
import com.veltavo.plus.common.user.domain.usecases.GetUserNameUseCase
import com.veltavo.plus.domain.error.DomainError.ErrorWrapper
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.AccountEffect
import com.veltavo.plus.presentation.models.AccountEffect.SubscriptionDisplayEffect
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.models.SubscriptionState.GoogleSubscriptionCanceled
import com.veltavo.plus.presentation.models.SubscriptionState.PaymentProvider
import com.veltavo.plus.presentation.models.SubscriptionState.SubscriptionActive
import com.veltavo.plus.presentation.models.SubscriptionState.SubscriptionNone
import com.veltavo.plus.presentation.models.SubscriptionState.SubscriptionPending
import com.veltavo.plus.presentation.models.SubscriptionState.SubscriptionTerminated
import com.veltavo.plus.presentation.models.SubscriptionState.SubscriptionUnknown
import com.veltavo.plus.presentation.models.SubscriptionState.WebPaymentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class PurchaseViewModel3(
    private val dispatcherProvider: DispatcherProvider,
    private val getUserSubscriptionPartner: CheckoutUseCase,
    private val purchaseFeature: PurchaseFeature,
    private val getUserName: GetUserNameUseCase,
    private val isPlanManagementEnabled: IsPlanManagementEnabledUseCase,
    private val bannerViewModel: BannerViewModel
) : HomeViewModel() {
    /**
     * Built with default arguments, so there is no replay: an effect emitted while nothing
     * collects is lost rather than delivered later.
     */
    private val actionFlow = MutableSharedFlow<AccountEffect.ExternalLaunchEffect>()
    /**
     * Created on the first read of `errorEvents`, starting at `DisplayNoSubscription`.
     */
    private val stateFlowLazy: Lazy<MutableStateFlow<SubscriptionDisplayEffect>> = lazy {
        MutableStateFlow(SubscriptionDisplayEffect.DisplayNoSubscription)
    }

    override val banners: Flow<BannerState> = bannerViewModel.getState()

    /**
     * Null until the first `onItemClicked`, so an earlier back press falls through to the
     * help-center branch.
     */
    private var lastEvent: SubscriptionState? = null
    val actionEvents: MutableSharedFlow<AccountEffect.ExternalLaunchEffect> = actionFlow
    override val navigationEvents: Flow<AccountEffect.ExternalLaunchEffect> = actionFlow
    /**
     * As a state flow it keeps only the newest effect, so the user name emitted at start-up is
     * replaced by any later subscription effect, and re-emitting an equal value notifies no one.
     */
    override val errorEvents: MutableStateFlow<SubscriptionDisplayEffect> by stateFlowLazy

    /**
     * Runs after the property initializers, so both flows exist before these loads launch
     * coroutines that emit into them.
     */
    init {
        loadUserName()
        bannerViewModel.loadBanners(viewModelScope, false)
    }

    override fun load() {
        // Emits the partner-site effect every time, regardless of `lastEvent`.
        viewModelScope.launch(dispatcherProvider.io) {
            actionEvents.emit(
                AccountEffect.ExternalLaunchEffect.OpenPartnerSite
            )
        }
    }

    override fun retry() {
        // Only delegates to `purchaseFeature`; nothing is emitted here.
        purchaseFeature.restorePurchases()
    }

    override fun onBackPressed() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Copied into a local `val` so the branch below can smart-cast it and read
            // `accountUrl`, which a mutable property does not allow.
            when (val state = lastEvent) {
                is SubscriptionTerminated -> {
                    actionEvents.emit(
                        AccountEffect.ExternalLaunchEffect.OpenPartnerSite
                    )
                }

                is WebPaymentProvider -> {
                    // A null `accountUrl` means this branch emits nothing.
                    state.accountUrl?.let {
                        actionEvents.emit(
                            AccountEffect.ExternalLaunchEffect.OpenExternalWebUrl(
                                it
                            )
                        )
                    }
                }

                else -> actionEvents.emit(
                    AccountEffect.ExternalLaunchEffect.OpenHelpCenter
                )
            }
            // Checked after the `when`, so a canceled Google subscription first gets
            // `OpenHelpCenter` from the else branch and then `OpenTermsOfUse`; `lastEvent` is read
            // again here rather than taken from `state`.
            if (lastEvent is GoogleSubscriptionCanceled) {
                actionEvents.emit(
                    AccountEffect.ExternalLaunchEffect.OpenTermsOfUse
                )
            }
        }
    }

    override fun onItemClicked(event: SubscriptionState) {
        // Set on the caller's thread before the coroutine starts, so a back press right after the
        // click already sees this state.
        lastEvent = event
        viewModelScope.launch(dispatcherProvider.io) {

            when (event) {
                is SubscriptionPending -> {
                    // Success carries the partner's name into the display effect; failure goes to
                    // `routeError`.
                    getUserSubscriptionPartner.execute().fold(
                        { partner ->
                            errorEvents.emit(
                                SubscriptionDisplayEffect.DisplayPartnerSubscription(partner.partnerName)
                            )
                        },
                        {
                            routeError(it)
                        }
                    )
                }

                is PaymentProvider -> {
                    (event.provider ?: "").let {
                        // A null provider has already become an empty string; the plan-management
                        // flag is fetched and sent along with it.
                        val planManagementEnabled = isPlanManagementEnabled.execute()
                        errorEvents.emit(
                            SubscriptionDisplayEffect.DisplayCustomProviderSubscription(
                                it,
                                planManagementEnabled
                            )
                        )
                    }
                }

                is SubscriptionUnknown -> {
                    errorEvents.emit(
                        SubscriptionDisplayEffect.DisplayExpired
                    )
                }

                is SubscriptionNone -> {
                    errorEvents.emit(
                        SubscriptionDisplayEffect.DisplayLoading
                    )
                }

                is SubscriptionTerminated -> {
                    errorEvents.emit(
                        SubscriptionDisplayEffect.DisplaySubscriptionTerminated(event.isPurchaseAllowed)
                    )
                }

                is WebPaymentProvider -> {
                    errorEvents.emit(
                        SubscriptionDisplayEffect.DisplayRenewal
                    )
                }

                is SubscriptionActive -> {
                    val planManagementEnabled = isPlanManagementEnabled.execute()
                    // Both flags must hold: for example, plan management enabled but
                    // `isUpgradeAllowed` false gives `false`, and the upgrade button is not shown.
                    val showUpgradeButton = planManagementEnabled && event.isUpgradeAllowed
                    errorEvents.emit(
                        SubscriptionDisplayEffect.DisplayActiveGoogleSubscription(showUpgradeButton)
                    )
                }

                is GoogleSubscriptionCanceled -> {
                    errorEvents.emit(
                        SubscriptionDisplayEffect.DisplaySubscriptionCanceled(event.endDate)
                    )
                }

                SubscriptionPending -> {
                    // Nothing is shown for a pending purchase
                }
                else -> Unit
            }
        }
    }

    override fun refresh() {
        // Only hides the banners; subscription state is not reloaded.
        bannerViewModel.setBannerVisible(false)
    }

    private fun loadUserName() {
        viewModelScope.launch(dispatcherProvider.io) {
            getUserName.execute()
                .fold({
                          errorEvents.emit(
                              SubscriptionDisplayEffect.DisplayUserName(it)
                          )
                      }, {
                          // A failed name load is only logged, so `errorEvents` keeps whatever
                          // value it already had.
                          Timber.e(it)
                      })
        }
    }

    private suspend fun routeError(it: Throwable) {
        // Only an `ErrorWrapper` whose wrapped cause is `NoSubscriptionPartnerException` yields
        // `DisplayEmpty`. Any other throwable is logged, including a bare
        // `NoSubscriptionPartnerException` that is not wrapped.
        when ((it as? ErrorWrapper)?.wrapped) {
            is NoSubscriptionPartnerException -> errorEvents.emit(
                SubscriptionDisplayEffect.DisplayEmpty
            )

            else -> Timber.e(it)
        }
    }
}
