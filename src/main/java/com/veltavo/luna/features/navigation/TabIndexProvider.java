/*
 * Supplies one integer index through getIndex; implementations choose its value.
 */
package com.veltavo.luna.features.navigation;

public interface TabIndexProvider {
    int getIndex();
}
