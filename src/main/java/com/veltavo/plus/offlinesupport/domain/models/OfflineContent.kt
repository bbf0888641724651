package com.veltavo.plus.offlinesupport.domain.models

/**
 * What the offline-support repository knows about the current launch.
 */
data class OfflineContent(val launchMode: LaunchMode)
