/*
 * Queries a restore result and stores a list of restore-login entries, both as suspend functions.
 * The query wraps RestoreInfo or any of its subtypes in a kotlin Result.
 */
package com.veltavo.luna.domain.repository;

import com.veltavo.luna.billing.models.RestoreInfo;
import com.veltavo.luna.core.models.domain.RestoreLoginInfo;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PurchaseRepository {
    Object queryPurchase(Continuation<? super Result<? extends RestoreInfo>> continuation);

    Object saveProducts(List<RestoreLoginInfo> list, Continuation<? super Unit> continuation);
}
