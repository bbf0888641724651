package com.veltavo.luna.data.mappers

import com.veltavo.luna.core.models.data.PartnerAttribute
import com.veltavo.sonicclient.model.SPartnerAttribute

/** Maps the backend's partner attributes to the SDK's, leaving out those without a name. */
fun partnerAttributesMapper(): (List<SPartnerAttribute?>) -> List<PartnerAttribute> = { attributes ->
    attributes.mapNotNull { attribute ->
        attribute?.name?.let { PartnerAttribute(it, attribute.value.orEmpty()) }
    }
}
