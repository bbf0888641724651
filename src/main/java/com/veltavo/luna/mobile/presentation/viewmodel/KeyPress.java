/*
 * Wraps an int key code as a Kotlin inline value class; equality, hashing and text go through
 * static helpers on the raw int, so unboxed callers can reuse them.
 */
package com.veltavo.luna.mobile.presentation.viewmodel;

import kotlin.jvm.JvmInline;

@JvmInline
public final class KeyPress {
    public final int code;

    public KeyPress(int code) {
        this.code = code;
    }

    public static final KeyPress box(int code) {
        return new KeyPress(code);
    }

    public static int constructorImpl(int code) {
        return code;
    }

    public boolean equals(Object other) {
        return equalsImpl(this.code, other);
    }

    public int hashCode() {
        return hashCodeImpl(this.code);
    }

    public String toString() {
        return toStringImpl(this.code);
    }

    public final int unbox() {
        return this.code;
    }

    /**
     * Equal only to another KeyPress with the same code; an Integer of the same value is not
     * equal.
     */
    public static boolean equalsImpl(int code, Object other) {
        if (!(other instanceof KeyPress)) {
            return false;
        }
        if (code != ((KeyPress) other).unbox()) {
            return false;
        }
        return true;
    }

    /**
     * The hash is the code itself, so KeyPress(13) hashes to 13.
     */
    public static int hashCodeImpl(int code) {
        return code;
    }

    public static String toStringImpl(int code) {
        return "KeyPress(code=" + code + ')';
    }
}
