/*
 * Unboxes a nullable Integer and maps null to 0, so orZero(null) gives 0 and orZero(7) gives 7.
 */
package com.veltavo.plus.common.extensions;

public final class IntegerExtensionsKt {
    public static final int orZero(Integer value) {
        return value == null ? 0 : value.intValue();
    }
}
