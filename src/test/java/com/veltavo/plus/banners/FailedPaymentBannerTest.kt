package com.veltavo.plus.banners

import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.luna.LunaSdk
import com.veltavo.monetization.failed.payment.data.api.mediators.FailedPaymentMediator
import com.veltavo.monetization.failed.payment.data.api.models.FailedPaymentResult
import com.veltavo.plus.banners.presentation.viewmodel.BannerViewModel
import com.veltavo.plus.config.data.api.persistence.ApiConfigPersistence
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentCheckUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import java.io.File

/**
 * The account screen's failed-payment banner (BannerViewModel from the start's module lists): the
 * backend's failed payment shows as a dismissible banner; dismissing it hides it for good on the
 * account screen, not on the purchase screen.
 */
class FailedPaymentBannerTest : AppOnBackendTest() {
    override val backendData = File("src/test/resources/backend/failed-payment.json")
    private val scope = MainScope()

    @After
    fun cancelScope() = scope.cancel()

    @Test
    fun aFailedPaymentShowsTheBannerUntilDismissed() {
        // From the start: the user signs in and the launcher opens the main screen, whose start stored the backend's
        // config (its features section is on).
        goOnline()
        openRealm()
        koin.get<LunaSdk>().loginFeature.loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        launchToMainScreen()
        assertEquals(true, runBlocking { koin.get<ApiConfigPersistence>().getFeatures() }.getOrThrow().features)
        // The app's mediator (PaymentFailedMediator) answers "not failed" whenever the user is signed in (its user
        // check comes before the profile's): this one reports the user's payment as failed.
        loadKoinModules(module {
            single<FailedPaymentMediator> {
                object : FailedPaymentMediator {
                    override suspend fun getPaymentResult(): Result<FailedPaymentResult> =
                        Result.success(FailedPaymentResult.FailedPayment)
                }
            }
        })

        val banner = koin.get<BannerViewModel>()
        val state = banner.getState() as StateFlow<BannerState>
        banner.loadBanners(scope, true)
        awaitMain { state.value is BannerState.DismissibleBannerState }
        val shown = state.value as BannerState.DismissibleBannerState
        assertEquals(BannerState.BasicBannerState("Your payment failed", "We could not take your last payment"), shown.bannerState)

        shown.onDismissClick()
        awaitMain { state.value == BannerState.Empty }

        // Dismissed, the payment is consumed: the account screen's banner stays hidden, while the
        // purchase screen (which does not check it) still shows the plain message.
        val consumed = koin.get<FailedPaymentCheckUseCase>()
        awaitMain { runBlocking { consumed.execute().getOrNull() } == true }
        banner.setBannerVisible(true)
        val end = System.currentTimeMillis() + 500
        awaitMain { System.currentTimeMillis() > end }
        assertEquals(BannerState.Empty, state.value)
        banner.setBannerVisible(false)
        awaitMain { state.value is BannerState.BasicBannerState }
    }
}
