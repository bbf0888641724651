/*
 * Marks a type that can report a string key through getKey.
 */
package com.veltavo.plus.navigation.presentation.models;

public interface Keyed {
    String getKey();
}
