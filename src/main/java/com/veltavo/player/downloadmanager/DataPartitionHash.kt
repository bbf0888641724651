package com.veltavo.player.downloadmanager

import java.security.MessageDigest

/**
 * Holds a partition ID. The ID is converted into a MD5 hex string.
 */
data class DataPartitionHash(
    val id: String
) {
    /**
     * The same id always yields the same 32-character lowercase hex string, so modules keyed by it
     * stay stable.
     */
    fun md5Hash() = md5(id)

    fun toHex(array: ByteArray) = array.joinToString("") { "%02x".format(it) }

    fun md5(s: String) =
        toHex(MessageDigest.getInstance("MD5").digest(s.toByteArray()))
}
