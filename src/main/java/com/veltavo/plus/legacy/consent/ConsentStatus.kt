package com.veltavo.plus.legacy.consent

/** The user's consent for [group]; null when the SDK answers a status this app doesn't know. */
data class ConsentStatus(val group: ConsentGroup, val value: ConsentValue?)
