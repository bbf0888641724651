package com.veltavo.luna.domain.usecases.purchase;

import io.reactivex.c0;

/**
 * Single emitting whether a purchase exists.
 */
public interface PurchaseStatusUseCase {
    c0<Boolean> isPurchased();
}
