/*
 * Suspend-style remote contract for the download Config: fetchConfig resumes with a kotlin Result
 * holding the Config, and updateConfig resumes with Result<Unit>.
 */
package com.veltavo.plus.downloads.config.data.infrastructure.api;

import com.veltavo.plus.downloads.config.data.infrastructure.api.models.Config;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConfigRemoteApi {
    Object fetchConfig(Continuation<? super Result<Config>> continuation);

    Object updateConfig(Config downloadConfig, Continuation<? super Result<Unit>> continuation);
}
