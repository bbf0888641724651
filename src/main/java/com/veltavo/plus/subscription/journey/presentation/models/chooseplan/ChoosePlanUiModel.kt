package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

import arrow.core.Option
import com.veltavo.plus.monetization.subscription.domain.models.PlanBadge
import com.veltavo.plus.monetization.subscription.domain.models.PlanFeature
import com.veltavo.plus.monetization.subscription.domain.models.PlanTag
import com.veltavo.plus.monetization.subscription.domain.models.PriceInfo

/**
 * What the plan info sheet shows of one plan: its name and prices (the strike-through one when the
 * plan is discounted), promotion and trial texts, the footer texts (legal text and term summary)
 * and the term's start and end, its tags and badges, and the close actions the sheet reports.
 */
data class ChoosePlanUiModel(
    val planName: String,
    val price: PriceInfo,
    val basePrice: PriceInfo,
    val strikeThroughPrice: Option<PriceInfo>,
    val promotionText: String,
    val freeTrialText: String,
    val primaryFooterText: String,
    val secondaryFooterText: String,
    val termStartText: String,
    val termEndText: String,
    val planTags: List<PlanTag>,
    val primaryBadge: Option<PlanBadge>,
    val secondaryBadge: Option<PlanBadge>,
    val closeCtas: List<PlanFeature>,
)
