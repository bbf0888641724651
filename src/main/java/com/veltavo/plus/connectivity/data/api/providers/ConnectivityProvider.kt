package com.veltavo.plus.connectivity.data.api.providers

import com.veltavo.utils.connectivity.ConnectivityMonitor

/** The app's name for the network state monitor of the shared utils. */
typealias ConnectivityProvider = ConnectivityMonitor
