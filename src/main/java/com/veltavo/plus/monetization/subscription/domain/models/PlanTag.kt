package com.veltavo.plus.monetization.subscription.domain.models

/** One attribute of a plan, shown as its [type] says. */
data class PlanTag(
    val type: AttributeType,
    val text: String,
)

/** How a plan attribute is shown: as a label or as a bullet point of the plan card. */
sealed class AttributeType {
    object Label : AttributeType()

    object BulletPoint : AttributeType()
}
