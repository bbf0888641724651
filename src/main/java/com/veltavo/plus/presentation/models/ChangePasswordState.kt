/*
 * Form state for changing a password: three nullable field errors, all null by default, and a
 * non-null hint that defaults to empty.
 */
package com.veltavo.plus.presentation.models

data class ChangePasswordState(
    val currentPasswordError: String? = null,
    val newPasswordError: String? = null,
    val repeatPasswordError: String? = null,
    val passwordHint: String = ""
)
