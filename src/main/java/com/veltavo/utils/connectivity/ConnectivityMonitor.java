/*
 * Contract for checking network state, connected at all or over wifi or cellular, and for
 * registering a network callback tied to a lifecycle.
 */
package com.veltavo.utils.connectivity;

import android.net.ConnectivityManager;

import androidx.lifecycle.Lifecycle;

public interface ConnectivityMonitor {
   boolean isCellularConnected();

   boolean isConnected();

   boolean isWifiConnected();

   void registerNetworkCallback(Lifecycle lifecycleOwner, ConnectivityManager.NetworkCallback callback);
}
