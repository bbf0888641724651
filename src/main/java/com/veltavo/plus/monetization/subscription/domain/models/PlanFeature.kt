package com.veltavo.plus.monetization.subscription.domain.models

/** What the user's subscription to a plan is now. */
enum class PlanState {
    Subscribed,
    Cancelled,
    Pending,
    Trial,
    Unknown,
}

/** A call to action of a plan: the action that a tap on it asks for, for the plan [planId]. */
data class PlanCta(
    val action: String,
    val planId: String,
)

/** A feature row of a plan: its [title], the [cta] a tap sends, and the plan's [state] for the user. */
data class PlanFeature(
    val id: String,
    val title: String,
    val cta: PlanCta,
    val state: PlanState,
)
