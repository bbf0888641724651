package com.veltavo.plus.launch.data.persistence.api

/** The launch state store, as the search screen's definition names it. */
typealias LaunchPersistence = LaunchDataStore
