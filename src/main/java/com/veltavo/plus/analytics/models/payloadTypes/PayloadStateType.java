/*
 * Two state markers, start and end, each holding its string; getAll returns both in a new array.
 */
package com.veltavo.plus.analytics.models.payloadTypes;

public enum PayloadStateType {
    STATE_START("start"),
    STATE_END("end");

    public final String value;

    PayloadStateType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final PayloadStateType[] getAll() {
        return new PayloadStateType[]{STATE_START, STATE_END};
    }
}
