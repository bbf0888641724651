package com.veltavo.videoplayer.common.playbackinfo.device

/** The resolvers take the device description source under this name. */
typealias DeviceInfoProvider = DeviceInfoSource
