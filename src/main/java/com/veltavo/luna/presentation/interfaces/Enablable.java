/*
 * Reports through isEnabled whether an object is currently enabled.
 */
package com.veltavo.luna.presentation.interfaces;

public interface Enablable {
    boolean isEnabled();
}
