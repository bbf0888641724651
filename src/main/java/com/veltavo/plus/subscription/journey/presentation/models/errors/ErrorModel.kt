package com.veltavo.plus.subscription.journey.presentation.models.errors

/** An error the subscription journey shows: its title and the message under it. */
data class ErrorModel(
    val title: String,
    val message: String,
)
