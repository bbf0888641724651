package com.veltavo.sonicclient.headers

import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.model.SonicFeatureConfig

/**
 * Value of the x-disco-params header: realm, brand and territory hint of the session, plus the
 * features switched on in the feature config. Empty values are left out.
 */
internal class ParamsHeader(
    private val params: SonicService.Params,
    private val featureConfig: SonicFeatureConfig
) {
    fun paramsValue(): String =
        listOf(
            "realm" to params.sonicRealm,
            "bid" to params.brandId,
            "hth" to params.homeTerritoryHint,
            "features" to featureConfig.features.joinToString(separator = "|")
        )
            .filter { it.second.isNotEmpty() }
            .joinToString(separator = ",") { "${it.first}=${it.second}" }
}
