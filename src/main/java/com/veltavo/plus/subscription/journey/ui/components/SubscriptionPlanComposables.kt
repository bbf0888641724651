/*
 * Shows a subscription group's plans, either as tabs or as a stacked list, depending on how many
 * marketing collections the group has. PlanGroup is the entry point and passes all its parameters
 * unchanged to one of two private composables. With more than one collection,
 * MarketingCollectionGroup keeps the chosen tab's index and collection in remembered state and
 * shows only that collection under a PlanTabRow. Otherwise PlanItems stacks every collection in a
 * full-width column. On both paths windowSize reaches PlanCollection as itemsPerRow and isEnabled
 * as isInteractive.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.monetization.subscription.domain.models.SubscriptionGroup

@Composable
fun PlanGroup(
    group: SubscriptionGroup,
    onPlanSelected: (PlanCard) -> Unit,
    selectedPlan: PlanCard? = null,
    windowSize: Int,
    isEnabled: Boolean,
    platformType: DeviceType,
    onCtaButtonClicked: (PlanCta) -> Unit
) {
    // if there is more than one marketing collection, show them as tabs
    // otherwise,just show plan items
    if (group.hasMarketingCollection() && group.marketingCollections.size > 1) {
        // Taken only when hasMarketingCollection() is true and there are at least two collections;
        // for example, three collections give three tabs.
        MarketingCollectionGroup(
            group = group,
            onPlanSelected = onPlanSelected,
            selectedPlan = selectedPlan,
            windowSize = windowSize,
            isEnabled = isEnabled,
            platformType = platformType,
            onCtaButtonClicked = onCtaButtonClicked
        )
    } else {
        // Taken when hasMarketingCollection() is false or there are fewer than two collections, so
        // a single collection is shown without a tab row.
        PlanItems(
            group = group,
            onPlanSelected = onPlanSelected,
            selectedPlan = selectedPlan,
            windowSize = windowSize,
            isEnabled = isEnabled,
            platformType = platformType,
            onCtaButtonClicked = onCtaButtonClicked
        )
    }
}

@Composable
private fun PlanItems(
    group: SubscriptionGroup,
    onPlanSelected: (PlanCard) -> Unit,
    selectedPlan: PlanCard? = null,
    windowSize: Int,
    isEnabled: Boolean,
    platformType: DeviceType,
    onCtaButtonClicked: (PlanCta) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each collection is drawn in list order, one PlanCollection per entry, so an empty list
        // leaves the column empty.
        group.marketingCollections.forEach { planCollection ->
            PlanCollection(
                collection = planCollection,
                onPlanSelected = onPlanSelected,
                selectedPlan = selectedPlan,
                itemsPerRow = windowSize,
                isInteractive = isEnabled,
                platformType = platformType,
                onCtaButtonClicked = onCtaButtonClicked
            )
        }
    }
}

@Composable
private fun MarketingCollectionGroup(
    group: SubscriptionGroup,
    onPlanSelected: (PlanCard) -> Unit,
    selectedPlan: PlanCard? = null,
    windowSize: Int,
    isEnabled: Boolean,
    platformType: DeviceType,
    onCtaButtonClicked: (PlanCta) -> Unit
) {
    // The index and the collection are set together in the tab click handler, so the highlighted
    // tab always matches the plans shown.
    var selectedMarketingCollectionIndex by remember { mutableStateOf(0) }
    // Starts on the first collection; the index is safe to read here because this composable is
    // called only when there are at least two collections.
    var selectedMarketingCollection by remember { mutableStateOf(group.marketingCollections[0]) }

    PlanTabRow(
        tabs = group.marketingCollections,
        selectedIndex = selectedMarketingCollectionIndex,
        onTabClick = { index, marketingCollection ->
            selectedMarketingCollectionIndex = index
            selectedMarketingCollection = marketingCollection
        }
    )

    // Separates the tab row from the plans of the selected collection.
    Spacer(
        modifier = Modifier
            .height(AppThemeAccessors.dimensions.spacing.spacer12)
    )

    // Only the selected collection is drawn, so tapping another tab replaces the plans on screen
    // rather than adding to them.
    PlanCollection(
        collection = selectedMarketingCollection,
        onPlanSelected = onPlanSelected,
        selectedPlan = selectedPlan,
        itemsPerRow = windowSize,
        isInteractive = isEnabled,
        platformType = platformType,
        onCtaButtonClicked = onCtaButtonClicked
    )
}
