/*
 * Ignores its string argument; failed-download dialogs pass it as the positive callback.
 */
package com.veltavo.plus.infrastructure.controller

object FailureActionNoOp : (String) -> Unit {
    override fun invoke(it: String) {
        // No-op
    }
}
