/*
 * Two suspend methods that take LunaSdk init-argument values: user attributes are saved from a
 * Brand, and preferences from a Realm.
 */
package com.veltavo.luna.domain.repository;

import com.veltavo.luna.LunaSdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserDataRepository {
    Object saveUserAttributes(LunaSdk.InitArgs.Brand brand, Continuation<? super Unit> continuation);

    Object saveUserPreferences(LunaSdk.InitArgs.Realm realm, Continuation<? super Unit> continuation);
}
