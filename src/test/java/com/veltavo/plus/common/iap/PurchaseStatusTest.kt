package com.veltavo.plus.common.iap

import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.common.iap.domain.models.IapPurchase
import com.veltavo.plus.common.iap.domain.models.PricePlan
import com.veltavo.plus.common.iap.domain.usecases.GetPurchasesUseCase
import com.veltavo.plus.di.AppOnBackendTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Subscription job: the user's purchases as the subscription screens get them (the app's iap
 * module over Luna's billing lookups and the backend stand-in): a signed-in subscriber's yearly
 * plan is active; a signed-out user has none.
 */
class PurchaseStatusTest : AppOnBackendTest() {
    private fun purchases() = runBlocking { koin.get<GetPurchasesUseCase>().invoke() }

    @Test
    fun aSubscribersPlanIsActiveAndASignedOutUserHasNone() {
        openRealm()
        assertEquals(emptyList<IapPurchase>(), purchases().getOrThrow())

        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        val purchase = purchases().getOrThrow().single()
        assertEquals(IapPurchase.Status.Active, purchase.status)
        assertEquals("plan-premium-yearly", purchase.pricePlan.identifier)
        assertEquals("premium_yearly", purchase.pricePlan.productId)
        assertEquals(PricePlan.Period.Yearly, purchase.pricePlan.period)
    }
}
