package com.veltavo.plus.banners

import com.veltavo.plus.di.awaitMain
import android.os.Looper
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.utils.ApplicationInitializer
import com.veltavo.monetization.failed.payment.data.api.mediators.FailedPaymentMediator
import com.veltavo.monetization.failed.payment.data.api.models.FailedPaymentResult
import com.veltavo.plus.banners.presentation.viewmodel.BannerViewModel
import com.veltavo.plus.di.AppModules
import com.veltavo.plus.di.koinModules
import com.veltavo.plus.di.modules as featureModules
import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.stubs.backend.BackendStandIn
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The account screen's failed-payment banner (BannerViewModel from the start's module lists): the
 * backend's failed payment shows as a dismissible banner; dismissing it hides it.
 */
@RunWith(RobolectricTestRunner::class)
class FailedPaymentBannerTest {
    private val backend = BackendStandIn(0, File("src/test/resources/backend/failed-payment.json"))
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
        backend.stop()
    }

    @Test
    fun aFailedPaymentShowsTheBannerUntilDismissed() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.getModules() + koinModules + featureModules)
        }.koin
        ApplicationInitializer(RuntimeEnvironment.getApplication()).initialize()
        koin.get<LunaSdk>().initRealm(
            LunaSdk.InitArgs.Realm(backend.start(), "dplusapac", "artemis-android", "android-client", "dplus_apac", "17.6.4", "dplus")
        ).blockingAwait()
        koin.get<SonicClientProvider>().getSonicService()
            .loginWithCredentials("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingGet()
        // The config/user/profile mediator (PaymentFailedMediator) is not in the build yet: this
        // one reports the user's payment as failed.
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
    }
}
