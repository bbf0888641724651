/*
 * Turns Luna subscription results into domain purchases, delegating the plan part to the price
 * plan mapper. The list conversion first keeps only active, paused, canceled and terminated
 * statuses. It then drops results lacking a product or restore login info. That filtering is what
 * lets the single-result mapping force-unwrap both fields and lets the status mapping throw for
 * other states. Paused purchases also carry the payment provider as an optional outcome.
 */
package com.veltavo.plus.common.iap.data.mappers

import arrow.core.None
import arrow.core.Option
import arrow.core.toOption
import com.veltavo.luna.core.models.domain.LunaSubscriptionResult
import com.veltavo.plus.common.iap.data.luna.models.LunaProduct
import com.veltavo.plus.common.iap.domain.models.IapPurchase
import com.veltavo.plus.monetization.status.domain.models.PaymentProvider
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusState

public class SubscriptionResultMapper(
    private val pricePlanMapper: PricePlanMapper
) {

    fun isRelevantStatus(status : PaymentStatusState) = when(status) {
        is PaymentStatusState.ActiveState -> true
        is PaymentStatusState.PausedState -> true
        is PaymentStatusState.CanceledState -> true
        is PaymentStatusState.TerminatedState -> true
        else -> false
    }

    /**
     * Apple and Google map to a present outcome; the default provider gives None.
     */
    fun toSubscriptionOutcome(paymentProvider: PaymentProvider): Option<IapPurchase.Outcome> = when (paymentProvider) {
        is PaymentProvider.Apple -> IapPurchase.Outcome.Apple.toOption()
        is PaymentProvider.Google -> IapPurchase.Outcome.Google.toOption()
        is PaymentProvider.DefaultPaymentProvider -> None
    }

    /**
     * Must receive a status accepted by isRelevantStatus; otherwise it throws.
     */
    fun toStatusResult(status: PaymentStatusState): IapPurchase.Status {
        return when (status) {
            is PaymentStatusState.ActiveState  -> IapPurchase.Status.Active
            is PaymentStatusState.CanceledState  -> IapPurchase.Status.Canceled
            is PaymentStatusState.PausedState -> IapPurchase.Status.Paused(toSubscriptionOutcome(status.provider))
            is PaymentStatusState.TerminatedState -> IapPurchase.Status.Terminated
            else -> throw IllegalArgumentException("was not expecting type $status")
        }
    }

    fun toDomainSubscriptions(subscriptionResults: List<LunaSubscriptionResult>) = subscriptionResults.filter { isRelevantStatus(it.status) }
        .filterNot { it.product == null || it.restoreLoginInfo == null }
        .map(::toDomainSubscription)

    fun toDomainSubscription(subscriptionResult: LunaSubscriptionResult): IapPurchase {
        val lunaPricePlan = subscriptionResult.product!!
        val restoreLoginInfo = subscriptionResult.restoreLoginInfo!!
        // The restore login info id becomes the price plan's identifier. A period other than
        // monthly or yearly makes this call throw.
        val pricePlan = pricePlanMapper.toDomainPricePlan(LunaProduct(lunaPricePlan, restoreLoginInfo.id))

        return IapPurchase(
            pricePlan = pricePlan,
            transactionId = subscriptionResult.transaction?.transactionId.toOption(),
            latestReceipt = subscriptionResult.receipt.toOption(),
            status = toStatusResult(subscriptionResult.status),
        )
    }
}
