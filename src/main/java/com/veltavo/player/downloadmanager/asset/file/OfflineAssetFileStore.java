/*
 * Suspending call that deletes the file at a given location and returns nothing.
 */
package com.veltavo.player.downloadmanager.asset.file;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface OfflineAssetFileStore {

    Object deleteFile(String fileLocation, Continuation<? super Unit> continuation);
}
