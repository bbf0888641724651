/*
 * Unchecked exception whose default message says the asset cannot be re-downloaded.
 */
package com.veltavo.player.downloadmanager.download.data

class AssetExistsException(
    msg: String = "Asset exists that cannot be re-downloaded"
) : RuntimeException(msg)
