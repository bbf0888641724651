package com.veltavo.luna.presentation.viewmodel

/** Which authentication screen to open. */
enum class AuthMode {
    LOGIN,
    CreateAccount,
}
