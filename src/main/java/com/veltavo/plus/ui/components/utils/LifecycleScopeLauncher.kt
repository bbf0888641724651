package com.veltavo.plus.ui.components.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun LifecycleOwner.launchInScope(block: suspend CoroutineScope.() -> Unit): Job {
    // Starts the block in the owner's lifecycleScope, so it is cancelled with that lifecycle.
    return lifecycleScope.c { block() }
}
