/*
 * A suspending fetch of SBootstrapInfo, wrapped in a kotlin Result so failures come back as
 * values.
 */
package com.veltavo.luna.data.network;

import com.veltavo.sonicclient.model.SBootstrapInfo;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface BootstrapInfoSource {
    Object fetchBootstrapInfo(Continuation<? super Result<SBootstrapInfo>> continuation);
}
