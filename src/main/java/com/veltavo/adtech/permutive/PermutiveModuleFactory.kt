/*
 * Turns the configured workspace ID and API key into a live Permutive client and wraps it in
 * PermutiveAdapter.
 */
package com.veltavo.adtech.permutive

import android.content.Context
import com.veltavo.adtech.permutive.adapter.PermutiveAdapter
import com.veltavo.adtech.permutive.module.PermutiveModule
import com.permutive.android.Permutive
import java.util.UUID

internal fun createModule(config: PermutiveConfig, appContext: Context): PermutiveModule {
    // UUID.fromString throws IllegalArgumentException on a malformed value, so bad config fails
    // module creation here.
    val workspaceId = UUID.fromString(config.workspaceId)
    val apiKey = UUID.fromString(config.apiKey)

    val permutive = Permutive(appContext, workspaceId, apiKey)
    return PermutiveAdapter(permutive)
}
