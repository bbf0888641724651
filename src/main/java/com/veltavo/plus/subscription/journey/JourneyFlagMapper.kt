package com.veltavo.plus.subscription.journey

/** A flag of the subscription journey, read by invoking it. */
fun interface JourneyFlagMapper {
    operator fun invoke(): Boolean
}
