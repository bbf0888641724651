/*
 * Single-operation use case whose execute suspends and resumes with a Result that wraps the
 * content rating configuration or its failure.
 */
package com.veltavo.plus.legacy.contentrating.usecase;

import com.veltavo.plus.common.config.data.model.ContentRatingConfigModel;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface ContentRatingUseCase {
    Object execute(Continuation<? super Result<ContentRatingConfigModel>> continuation);
}
