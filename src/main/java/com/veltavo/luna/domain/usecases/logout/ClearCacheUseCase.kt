package com.veltavo.luna.domain.usecases.logout

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Deletes the app's cached files (images, responses) when the user signs out. */
class ClearCacheUseCase(private val context: Context) {
    suspend fun execute(): Boolean = withContext(Dispatchers.IO) { context.cacheDir.deleteRecursively() }
}
