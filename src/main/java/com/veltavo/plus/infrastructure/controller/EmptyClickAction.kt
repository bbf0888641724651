/*
 * Ignores its string argument; download-exception dialogs pass it as the positive callback.
 */
package com.veltavo.plus.infrastructure.controller

object EmptyClickAction : (String) -> Unit {
    override fun invoke(it: String) {
        // No-op
    }
}
