/*
 * Helpers that start a suspending block in a lifecycle owner's lifecycleScope, so it is cancelled
 * when that lifecycle is destroyed. Each returns the Job, which can be used to cancel the block
 * earlier. The top-level function and the object member take the owner as an argument and forward
 * to the extension.
 */
package com.veltavo.plus.ui.components.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun LifecycleOwner.launchInScope(block: suspend CoroutineScope.() -> Unit): Job {
    return lifecycleScope.launch { block() }
}

@JvmName("launchInScopeOf")
fun launchInScope(lifecycleOwner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleOwner.launchInScope(block)

/** Starts the block in this scope, so it is cancelled with it. */
fun CoroutineScope.launchInScopeOn(block: suspend CoroutineScope.() -> Unit): Job = launch { block() }

object LifecycleScopeLauncher {
    fun launchInScope(lifecycleOwner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleOwner.launchInScope(block)
}
