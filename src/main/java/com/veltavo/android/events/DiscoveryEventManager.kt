package com.veltavo.android.events

/**
 * The app's single event stream manager (a Koin single). The first commit only creates it; the
 * events themselves go through the analytics repositories and the IHttpService.
 */
class DiscoveryEventManager
