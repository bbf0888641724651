/*
 * Form state for account creation; unlike ChangePasswordState, its password hint is nullable, and
 * the plan description defaults to empty.
 */
package com.veltavo.plus.presentation.models

data class CreateAccountState(
    val emailError: String? = null,
    val passwordError: String? = null,
    val passwordHint: String? = null,
    val pricePlanDescription: String = ""
)
