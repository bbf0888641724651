/*
 * Emits the subscription list once through an RxJava Single, or an error.
 */
package com.veltavo.luna.domain.usecases.subscriptions;

import com.veltavo.luna.core.models.domain.Subscription;

import io.reactivex.Single;

import java.util.List;

public interface SubscriptionListUseCase {
    Single<List<Subscription>> getSubscriptions();
}
