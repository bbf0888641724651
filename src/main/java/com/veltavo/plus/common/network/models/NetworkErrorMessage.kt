package com.veltavo.plus.common.network.models

/**
 * Phrases that the network stack's exception messages carry for each kind of connection failure;
 * each reads as its phrase.
 */
enum class NetworkErrorMessage(private val message: String) {
    UNABLE_TO_RESOLVE("Unable to resolve host"),
    TIMEOUT("timeout"),
    TIMED_OUT("timed out"),
    FAILED_TO_CONNECT("Failed to connect"),
    ;

    override fun toString(): String = message
}
