package com.veltavo.luna.billing.models

/** What a billing data source loads from the store. */
interface BillingData
