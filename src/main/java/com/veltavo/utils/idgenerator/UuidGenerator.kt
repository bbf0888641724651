/*
 * Returns a new random (version 4) UUID string on each call.
 */
package com.veltavo.utils.idgenerator

import java.util.UUID

class UuidGenerator : IdGenerator {
    override fun generateId(): String {
        return UUID.randomUUID().toString()
    }
}
