package com.veltavo.adtech.permutive

/** The Permutive workspace and API key, both UUID strings. */
data class PermutiveConfig(val workspaceId: String, val apiKey: String)
