/*
 * Pairs a string id with a data payload typed only as Object.
 */
package com.veltavo.luna.features.videoplugins;

public interface VideoPluginData {
    String getId();
    Object getData();
}
