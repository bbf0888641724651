/*
 * Reports a width and a height as ints, with no unit stated.
 */
package com.veltavo.mux.utils;

public interface ViewSize {
    int getWidth();

    int getHeight();
}
