/*
 * Ignores its string argument; failed-download dialogs pass it as the negative callback.
 */
package com.veltavo.plus.infrastructure.controller

object DismissActionNoOp : (String) -> Unit {
    override fun invoke(it: String) {
        // No-op
    }
}
