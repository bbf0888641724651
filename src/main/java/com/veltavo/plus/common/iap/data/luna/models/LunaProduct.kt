package com.veltavo.plus.common.iap.data.luna.models

import com.veltavo.luna.core.models.domain.ProductDetails

/** A price plan Luna sells: its details and the backend's price plan id. */
data class LunaProduct(val product: ProductDetails, val id: String)
