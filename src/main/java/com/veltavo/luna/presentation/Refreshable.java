/*
 * Single-method contract for objects that can be asked to refresh.
 */
package com.veltavo.luna.presentation;

public interface Refreshable {
    void refresh();
}
