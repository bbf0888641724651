package com.veltavo.plus.monetization.subscription.domain.models

/** A badge on a plan card: its [text] on a background of [color] (a colour string such as "#000000"). */
data class PlanBadge(
    val color: String,
    val text: String,
)
