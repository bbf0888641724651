package com.veltavo.adtech.eventstream.models

/** An event the ad-tech integrations send to the event stream. */
interface BaseEvent
