package com.veltavo.plus.analytics.models.payloadTypes

/** Where on the screen a registration started; [socialLink] is the sign-up link used there. */
data class ScreenLocation(val socialLink: String)
