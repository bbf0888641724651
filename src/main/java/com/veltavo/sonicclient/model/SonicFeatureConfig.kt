package com.veltavo.sonicclient.model

/**
 * Backend features the client asks for; sent in the x-disco-params header of every request.
 */
class SonicFeatureConfig {
    val features: MutableSet<String> = linkedSetOf()
}
