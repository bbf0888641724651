/*
 * Settings bundled as one value; data class equality compares every field, the token included.
 */
package com.veltavo.plus.gi.common

data class GiKitConfiguration(
    val server: String,
    val clientId: String,
    val deviceId: String,
    val discoParams: String,
    val brand: String,
    val environment: GoogleStatusTypes,
    val token: String,
    val activityTheme: Int
)
