/*
 * Single-method contract reporting whether a feature is currently enabled.
 */
package com.veltavo.plus.presentation.providers;

public interface FeatureToggle {
    boolean isEnabled();
}
