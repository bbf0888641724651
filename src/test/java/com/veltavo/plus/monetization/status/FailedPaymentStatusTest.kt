package com.veltavo.plus.monetization.status

import com.veltavo.luna.data.TokenHandler
import com.veltavo.monetization.failed.payment.data.api.mediators.FailedPaymentMediator
import com.veltavo.monetization.failed.payment.data.api.models.FailedPaymentResult
import com.veltavo.plus.data.persistence.api.PersistentDataSourceProvider
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatcherProvider
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentCheckUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.PaymentStatusUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.SavePaymentFlagUseCase
import com.veltavo.plus.monetization.status.di.paymentStatusModules
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.handlers.SonicMetaHandler
import com.veltavo.stubs.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Failed payment job: the backend's failed payment becomes the texts the banner and dialog show. */
@RunWith(RobolectricTestRunner::class)
class FailedPaymentStatusTest {
    private val backend = BackendStandIn(0, File("src/test/resources/backend/failed-payment.json"))

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun failedPaymentOfANewRetryRoundShowsAgain() = runBlocking {
        val sonic = SonicClientProvider()
        sonic.init(
            false, backend.start(), TokenHandler(), SonicMetaHandler(), null,
            SonicService.Params(
                sonicRealm = "dplusapac", clientId = "android-client", appName = "dplus_apac",
                appVersionName = "17.6.4", deviceId = "device-1", configName = "artemis-android", osName = "ANDROID"
            ),
            "dplusapac"
        )
        sonic.getSonicService().loginWithCredentials("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingGet()
        val koin = startKoin {
            modules(paymentStatusModules + module {
                single { sonic }
                single { PersistentDataSourceProvider(RuntimeEnvironment.getApplication()) }
                single<DispatcherProvider> { CoroutineDispatcherProvider() }
                // The config/user/profile mediator (PaymentFailedMediator) is not in the build yet:
                // this one reports the user's payment as failed.
                single<FailedPaymentMediator> {
                    object : FailedPaymentMediator {
                        override suspend fun getPaymentResult(): Result<FailedPaymentResult> =
                            Result.success(FailedPaymentResult.FailedPayment)
                    }
                }
            })
        }.koin
        // Consumed in an earlier retry round.
        koin.get<SavePaymentFlagUseCase>().save(true)

        val status = koin.get<PaymentStatusUseCase>().execute().getOrThrow() as PaymentStatus.Failure
        assertEquals("Your payment failed" to "Update your payment method", status.title to status.message)
        assertEquals("We could not take your last payment", status.subtitle)
        // A new retry round clears the consumed flag, so the notice shows again.
        assertFalse(koin.get<FailedPaymentCheckUseCase>().execute().getOrThrow())
    }
}
