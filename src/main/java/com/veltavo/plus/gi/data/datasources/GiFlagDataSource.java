/*
 * Reports a single boolean flag through isEnabled.
 */
package com.veltavo.plus.gi.data.datasources;

public interface GiFlagDataSource {
    boolean isEnabled();
}
