package com.veltavo.videoplayer.common.playbackinfo.device;

/**
 * Supplies the device description sent with playback requests. Declared in Java so Kotlin callers
 * can read it as the deviceInfo property.
 */
public interface DeviceInfoSource {
    DeviceInfo getDeviceInfo();
}
