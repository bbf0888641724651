/*
 * Declares a keyboard data store type that has no members.
 */
package com.veltavo.plus.keyboard.data.keyboarddata;

public interface KeyboardDataStore {
}
