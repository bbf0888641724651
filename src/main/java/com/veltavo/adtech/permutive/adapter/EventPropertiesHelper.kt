package com.veltavo.adtech.permutive.adapter

import com.permutive.android.EventProperties

/** Copies a map of event properties, nested maps included, into a Permutive properties builder. */
internal object EventPropertiesHelper {

    fun addProperties(builder: EventProperties.Builder, properties: Map<String, Any>): EventProperties.Builder {
        properties.forEach { (key, value) ->
            @Suppress("UNCHECKED_CAST")
            val converted = if (value is Map<*, *>) {
                addProperties(EventProperties.Builder(), value as Map<String, Any>).build()
            } else {
                value
            }
            builder.with(key, converted)
        }
        return builder
    }
}
