/*
 * Reports purchase status as a single Boolean emission through an RxJava Single.
 */
package com.veltavo.luna.domain.usecases.purchase;

import io.reactivex.Single;

public interface PurchaseStatusUseCase {
    Single<Boolean> isPurchased();
}
