package com.veltavo.plus.monetization.status

import com.veltavo.luna.features.LoginFeature
import com.veltavo.monetization.failed.payment.data.api.mediators.FailedPaymentMediator
import com.veltavo.monetization.failed.payment.data.api.models.FailedPaymentResult
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentCheckUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.PaymentStatusUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.SavePaymentFlagUseCase
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import java.io.File

/**
 * Payment status job: the backend's failed payment (its own data: a retry round of a failed Google
 * payment) becomes the texts the banner and dialog show, through the app's payment status modules.
 */
class FailedPaymentStatusTest : AppOnBackendTest() {
    override val backendData get() = File("src/test/resources/backend/failed-payment.json")

    @Test
    fun failedPaymentOfANewRetryRoundShowsAgain() = runBlocking {
        openRealm()
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        // The app's mediator answers "not failed" whenever the user is signed in: this one reports
        // the user's payment as failed.
        loadKoinModules(module {
            single<FailedPaymentMediator> {
                object : FailedPaymentMediator {
                    override suspend fun getPaymentResult(): Result<FailedPaymentResult> = Result.success(FailedPaymentResult.FailedPayment)
                }
            }
        })
        // Consumed in an earlier retry round.
        koin.get<SavePaymentFlagUseCase>().save(true)

        val status = koin.get<PaymentStatusUseCase>().execute().getOrThrow() as PaymentStatus.Failure
        assertEquals("Your payment failed" to "Update your payment method", status.title to status.message)
        assertEquals("We could not take your last payment", status.subtitle)
        // A new retry round clears the consumed flag, so the notice shows again.
        assertFalse(koin.get<FailedPaymentCheckUseCase>().execute().getOrThrow())
    }
}
