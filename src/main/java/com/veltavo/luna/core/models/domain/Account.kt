package com.veltavo.luna.core.models.domain

/** The signed-in account a purchase belongs to: its id and email. */
data class Account(val id: String, val email: String)
