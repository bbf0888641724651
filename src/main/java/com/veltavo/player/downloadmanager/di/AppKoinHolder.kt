package com.veltavo.player.downloadmanager.di

/**
 * Thrown when the download manager's Koin is asked for before KoinHolder.start.
 */
class AppKoinHolder : IllegalStateException("The download manager has not been initialised")
