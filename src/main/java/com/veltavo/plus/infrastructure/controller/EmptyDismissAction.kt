/*
 * Ignores its string argument; download-exception dialogs pass it as the negative callback.
 */
package com.veltavo.plus.infrastructure.controller

object EmptyDismissAction : (String) -> Unit {
    override fun invoke(it: String) {
        // No-op
    }
}
