/*
 * Exposes an Android Intent as LiveData, so observers receive each posted Intent.
 */
package com.veltavo.gi.presentation.contracts;

import android.content.Intent;

import androidx.lifecycle.LiveData;

public interface IntentProvider {
    LiveData<Intent> getIntentLiveData();
}
