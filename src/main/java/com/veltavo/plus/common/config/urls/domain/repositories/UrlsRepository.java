/*
 * Supplies URLs through suspending calls. The fetches and the refresh return a Result that holds
 * either the string or the failure, while getUrl returns a plain string.
 */
package com.veltavo.plus.common.config.urls.domain.repositories;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface UrlsRepository {
    Object fetchFallbackUrl(Continuation<? super Result<String>> continuation);

    Object fetchUrl(String key, Continuation<? super Result<String>> continuation);

    Object getUrl(Continuation<? super String> continuation);

    Object refreshUrl(Continuation<? super Result<String>> continuation);
}
