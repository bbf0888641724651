/*
 * Enum of event kinds, each carrying a lowercase string value; all() returns a new array holding
 * the single constant.
 */
package com.veltavo.plus.sports.events.presentation.models;

public enum EventType {
    EPISODE("episode");


    public final String value;

    EventType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final EventType[] all() {
        return new EventType[]{EPISODE};
    }
}
