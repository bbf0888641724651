/*
 * Enumerates two kinds of text track, each paired with a string value.
 */
package com.veltavo.luna.core.models.data;

public enum TextTrackType {
    SUBTITLES("subtitles"),
    CLOSED_CAPTIONS("captions");

    public final String value;

    TextTrackType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final TextTrackType[] getAll() {
        // Builds a new array on every call, so callers may change it without affecting other
        // callers.
        return new TextTrackType[]{SUBTITLES, CLOSED_CAPTIONS};
    }
}
