/*
 * Outcome of a user-token activity result; Failure still carries data, for example a fallback
 * token.
 */
package com.veltavo.gi.presentation.contracts

sealed class ContractResult<out R> {
    companion object {
        const val USER_CANCELLED = "user_cancelled"
    }

    data class Success<T>(val data: T) : ContractResult<T>()

    data class Failure<T>(val reason: String, val data: T) : ContractResult<T>()
}
