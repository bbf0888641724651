/*
 * Fixes SuspendUseCase's type arguments to a String input and an RxJava Completable result.
 */
package com.veltavo.plus.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

public interface CompletableStringUseCase extends SuspendUseCase<String, io.reactivex.Completable> {
}
