package com.veltavo.plus.legacy.consent.castconfig.plugin.model

/** The user's state as the cast receiver's metadata carries it. */
data class UserStateModel(val isAgeRestricted: Boolean, val isAnonymous: Boolean)
