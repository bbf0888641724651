/*
 * Loads the content rating configuration by suspending, then resumes the Continuation with a
 * kotlin Result that holds either the model or the failure.
 */
package com.veltavo.plus.legacy.contentrating.repository;

import com.veltavo.plus.common.config.data.model.ContentRatingConfigModel;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface ContentRatingRepository {
    Object fetchContentRatingConfig(Continuation<? super Result<ContentRatingConfigModel>> continuation);
}
