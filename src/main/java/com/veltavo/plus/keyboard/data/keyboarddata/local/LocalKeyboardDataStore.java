/*
 * Local implementation of KeyboardDataStore, which adds no members.
 */
package com.veltavo.plus.keyboard.data.keyboarddata.local;

import com.veltavo.plus.keyboard.data.keyboarddata.KeyboardDataStore;

public final class LocalKeyboardDataStore implements KeyboardDataStore {
}
