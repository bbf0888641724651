package com.veltavo.plus.deeplink

/**
 * A deep link resolved to a route the app can open. Kotlin form of DeeplinkTarget.java, so Kotlin
 * routes can implement its members as properties.
 */
interface DeeplinkTarget {
    val name: String
    val url: String
    val isValid: Boolean
}
