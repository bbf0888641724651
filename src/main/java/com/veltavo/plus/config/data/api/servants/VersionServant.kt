package com.veltavo.plus.config.data.api.servants

import com.veltavo.plus.common.config.data.mappers.VersionMapper.Version

/**
 * Whether a config section applies to this app: its switch is on and the app's version is at least
 * the section's minimum (a section without a minimum applies to every readable version).
 */
class VersionServant {
    fun isVersionSupported(minimum: Version?, current: Version?, enabled: Boolean): Boolean =
        enabled && current != null && (minimum == null || current >= minimum)

    /** The same check, with the backend's version first and the bundled one second. */
    fun checkVersion(backend: Version?, bundled: Version?, enabled: Boolean): Boolean =
        isVersionSupported(backend, bundled, enabled)
}
