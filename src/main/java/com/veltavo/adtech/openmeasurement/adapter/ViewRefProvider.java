/*
 * Hands out a weak reference to a FrameLayout; callers must check its get result for null.
 */
package com.veltavo.adtech.openmeasurement.adapter;

import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public interface ViewRefProvider {

    WeakReference<FrameLayout> getViewRef();

}
