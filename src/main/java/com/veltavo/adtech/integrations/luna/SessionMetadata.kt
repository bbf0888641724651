package com.veltavo.adtech.integrations.luna

/** The app's ad-tech session state is the ad core's session metadata. */
typealias SessionMetadata = com.veltavo.adtech.core.models.SessionMetadata
