package com.veltavo.luna.core.models.data

/** An attribute a partner (such as a telco) attaches to the user: its name and value. */
data class PartnerAttribute(val name: String, val value: String)
