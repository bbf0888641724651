/*
 * Use case on the shared UseCase contract whose result type is a Result of IapCheckoutResult.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.plus.common.iap.domain.models.IapCheckoutResult;
import com.veltavo.plus.domain.UseCase;

import kotlin.Result;

public interface CheckoutUseCase extends UseCase<Result<? extends IapCheckoutResult>> {
}
