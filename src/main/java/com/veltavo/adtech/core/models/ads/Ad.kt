package com.veltavo.adtech.core.models.ads

import com.veltavo.adtech.common.Duration

/**
 * One ad in an ad pod; [sequence] is its place in the pod. [metadata] is null where the ad server
 * gave none.
 */
data class Ad(
    val id: String,
    val title: String?,
    val sequence: Int,
    val type: Type,
    val duration: Duration,
    val metadata: Metadata? = null,
    val verifications: List<Verification> = emptyList(),
) {
    enum class Type { LINEAR, NON_LINEAR }

    data class Metadata(
        val adId: String?,
        val adSystem: String?,
        val creativeId: String?,
        val advertiser: String?,
        val campaignId: String?,
    )

    /** A verification resource named by the ad, for Open Measurement. */
    data class Verification(val vendorKey: String, val url: String, val parameters: String?)
}
