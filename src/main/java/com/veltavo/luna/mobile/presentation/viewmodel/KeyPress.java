package com.veltavo.luna.mobile.presentation.viewmodel;

import kotlin.jvm.JvmInline;

@JvmInline
public final class KeyPress {
    /**
     * The key code is the only state; equality, hash and text depend on it alone.
     */
    public final int code;

    public KeyPress(int i) {
        this.code = i;
    }

    public static final KeyPress box(int i) {
        return new KeyPress(i);
    }

    /**
     * Construction does no validation, so any int is a valid code.
     */
    public static int constructorImpl(int i) {
        return i;
    }

    public boolean equals(Object obj) {
        return equalsImpl(this.code, obj);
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

    public static boolean equalsImpl(int i, Object obj) {
        // Only another KeyPress can be equal; a raw Integer with the same code is not.
        if (!(obj instanceof KeyPress)) {
            return false;
        }
        if (i != ((KeyPress) obj).unbox()) {
            return false;
        }
        return true;
    }

    public static int hashCodeImpl(int i) {
        // Hash is the code itself, e.g. code 66 hashes to 66.
        return i;
    }

    public static String toStringImpl(int i) {
        return "KeyPress(code=" + i + ')';
    }
}
