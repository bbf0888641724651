/*
 * Declares a SystemEventProvider built from a PackageManager, a SystemInfoSource and a
 * SystemFactory, with no members of its own.
 */
package com.veltavo.player.downloadmanager.system.infrastructure.providers

import android.content.pm.PackageManager
import com.veltavo.player.downloadmanager.system.infrastructure.factories.SystemFactory

class PackageDownloadProvider(
    packageManager: PackageManager,
    private val intentProvider: SystemInfoSource,
    private val fileFactory: SystemFactory
) : SystemEventProvider {

}
