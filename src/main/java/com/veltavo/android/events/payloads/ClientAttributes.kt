package com.veltavo.android.events.payloads

/**
 * The client as the event stream describes it: device, operating system, form factor, the
 * advertising id and whether ad tracking is limited, and the current network connection.
 */
class ClientAttributes(
    val device: ClientDevice,
    val os: OperatingSystem,
    val clientType: ClientType,
    val advertisingId: String,
    val limitAdTracking: Boolean,
    var connectionType: ConnectionType,
) {
    data class ClientDevice(val brand: String?, val manufacturer: String?, val model: String?, val type: String?)

    class OperatingSystem {
        var name: String? = null
        var version: String? = null
    }

    enum class ClientType { MOBILE, TABLET, SETTOP }

    enum class ConnectionType { WIFI, CELLULAR, ETHERNET, NONE, UNKNOWN }
}
