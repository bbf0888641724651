package com.veltavo.luna.core.models.domain

/** The iap layer's name for a backend [Subscription] (its state, plan, transaction and receipt). */
typealias LunaSubscriptionResult = Subscription
