/*
 * Three device categories.
 */
package com.veltavo.newCommons;

public enum DeviceType {
    TELEVISION,
    TABLET,
    MOBILE;

    /**
     * Builds a new array on each call, in declaration order.
     */
    public static final DeviceType[] getAll() {
        return new DeviceType[]{TELEVISION, TABLET, MOBILE};
    }
}
