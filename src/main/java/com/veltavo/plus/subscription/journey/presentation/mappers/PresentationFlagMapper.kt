package com.veltavo.plus.subscription.journey.presentation.mappers

/** A flag of the journey's presentation, read by invoking it. */
fun interface PresentationFlagMapper {
    operator fun invoke(): Boolean
}
