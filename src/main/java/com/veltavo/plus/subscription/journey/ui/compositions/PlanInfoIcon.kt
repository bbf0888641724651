package com.veltavo.plus.subscription.journey.ui.compositions

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable

/**
 * Preview content: the icon and a bottom sheet built from the sample plan, so no live plan data is
 * needed.
 */
object PlanInfoIcon {
    val iconContent: @Composable () -> Unit = {
        Icon(androidx.compose.material.icons.filled.b.a(Icons.Default), contentDescription = "")
    }

    val planInfoContent: @Composable () -> Unit = {
        PlanInfoBottomSheet(ChoosePlanPreviews.getSamplePlan(), { }, false)
    }
}
