package com.veltavo.plus.parentalControls.domain

/**
 * Reads the path of the page where a profile's PIN is managed from the app's URL config.
 */
fun interface GetUrlConfigUseCase {
    suspend fun manageProfilesPath(): String
}

/**
 * Turns a configured path into the full web address to open.
 */
fun interface FetchUrlsUseCase {
    suspend fun fetchUrl(path: String): String
}
