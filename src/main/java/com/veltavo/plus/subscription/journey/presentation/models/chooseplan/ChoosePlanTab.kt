package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

import com.veltavo.plus.monetization.subscription.domain.models.MarketingCollection

/** A tab of the choose-plan screen: its place in the tab row and the collection it shows. */
data class ChoosePlanTab(
    val index: Int,
    val collection: MarketingCollection,
)
