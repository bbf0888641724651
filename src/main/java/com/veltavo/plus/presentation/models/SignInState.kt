/*
 * Optional error messages for the sign-in fields, both null by default.
 */
package com.veltavo.plus.presentation.models

data class SignInState(
    val emailError: String? = null,
    val passwordError: String? = null
)
