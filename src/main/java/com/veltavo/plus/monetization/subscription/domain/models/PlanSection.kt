package com.veltavo.plus.monetization.subscription.domain.models

import arrow.core.None
import arrow.core.Option

/** One plan of a collection with the feature row shown for it. */
data class PlanRow(
    val plan: PlanCard,
    val feature: PlanFeature? = null,
)

/** A plan row as a list of plans shows it. */
data class PlanVM(
    val plan: PlanRow,
)

/** A marketing collection of plans, shown as a tab with its [title] and optional [badge]. */
data class MarketingCollection(
    val title: String,
    val items: List<PlanRow>,
    val badge: Option<PlanBadge> = None,
)

/** A group of plans in its marketing collections. */
data class SubscriptionGroup(
    val marketingCollections: List<MarketingCollection>,
) {
    fun hasMarketingCollection(): Boolean = marketingCollections.isNotEmpty()
}

/** A section of the plan page: its groups, each a plan group and/or a footnote. */
data class PlanSection(
    val groups: List<Group>,
) {
    data class Group(
        val planGroup: Option<SubscriptionGroup> = None,
        val footnote: Option<String> = None,
    )
}
