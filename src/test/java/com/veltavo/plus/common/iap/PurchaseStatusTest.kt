package com.veltavo.plus.common.iap

import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.startLunaOnBackend
import com.veltavo.plus.common.iap.data.di.iapModules
import com.veltavo.plus.common.iap.domain.models.IapPurchase
import com.veltavo.plus.common.iap.domain.models.PricePlan
import com.veltavo.plus.common.iap.domain.usecases.GetPurchasesUseCase
import com.veltavo.stubs.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Subscription job: the user's purchases as the subscription screens get them (the iap module over
 * Luna's billing lookups and the backend stand-in): a signed-in subscriber's yearly plan is
 * active; a signed-out user has none.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseStatusTest {
    private val backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
    private val koin: Koin = startLunaOnBackend(backend, *iapModules.toTypedArray())

    @After
    fun stopApp() {
        stopKoin()
        backend.stop()
    }

    private fun purchases() = runBlocking { koin.get<GetPurchasesUseCase>().invoke() }

    @Test
    fun aSubscribersPlanIsActiveAndASignedOutUserHasNone() {
        assertEquals(emptyList<IapPurchase>(), purchases().getOrThrow())

        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        val purchase = purchases().getOrThrow().single()
        assertEquals(IapPurchase.Status.Active, purchase.status)
        assertEquals("plan-premium-yearly", purchase.pricePlan.identifier)
        assertEquals("premium_yearly", purchase.pricePlan.productId)
        assertEquals(PricePlan.Period.Yearly, purchase.pricePlan.period)
    }
}
