package com.veltavo.plus.presentation.utils

/**
 * Gives the Arkose (bot check) site key that the sign-up and password-reset challenges run with.
 */
interface ArkoseSiteKeyProvider {
    fun getSiteKey(): String
}
