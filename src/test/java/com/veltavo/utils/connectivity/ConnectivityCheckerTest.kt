/*
 * Checks DefaultConnectivityChecker, built on the real provider and wrapper, against Robolectric's
 * connectivity manager. The test switches the active network's transport and the user's
 * stream-over-mobile setting. Mobile data counts as blocked only when that setting is off and the
 * active network is cellular.
 */
package com.veltavo.utils.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import com.veltavo.utils.DynamicSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ConnectivityCheckerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
    private val checker = DefaultConnectivityChecker(DefaultConnectivityProvider(ConnectivityManagerWrapper(context)))

    /**
     * Each call builds fresh capabilities and sets them on the active network, so it replaces the
     * previous transport rather than adding to it. INTERNET and VALIDATED are always present, so
     * only the transport differs between cases.
     */
    private fun activeNetworkOn(transport: Int) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    @Test
    fun mobileDataIsBlockedOnlyOnCellularWhenTheUserTurnedStreamingOverItOff() {
        DynamicSettings.INSTANCE.setContext(context)
        DynamicSettings.INSTANCE.setStreamOverMobileNetwork(false)

        activeNetworkOn(NetworkCapabilities.TRANSPORT_CELLULAR)
        assertTrue(checker.isMobileDataBlocked())
        assertFalse(checker.isConnectedWithoutMobileData())

        activeNetworkOn(NetworkCapabilities.TRANSPORT_WIFI)
        assertFalse(checker.isMobileDataBlocked())
        assertTrue(checker.isConnectedWithoutMobileData())

        // With the setting on, the same cellular network is no longer blocked.
        DynamicSettings.INSTANCE.setStreamOverMobileNetwork(true)
        activeNetworkOn(NetworkCapabilities.TRANSPORT_CELLULAR)
        assertFalse(checker.isMobileDataBlocked())
    }
}
