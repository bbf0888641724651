package com.veltavo.android.events.payloads.interfaces

/** An event for the app's event stream; each payload type is one kind of event. */
interface IDiscoveryPayload
