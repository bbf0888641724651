/*
 * Marks a type as an Android lifecycle observer and adds no members of its own.
 */
package com.veltavo.plus.common.app;

import androidx.lifecycle.LifecycleObserver;

public interface AppLifecycleOwner extends LifecycleObserver {
}
