/*
 * Declares launch-state persistence on top of LaunchPreferences. Its suspend-style methods mark,
 * save, reset, refresh and clear launch data and the cache, and its observers yield Boolean flows.
 * Three observers take an openHubActionAvailable flag: observeLaunchFlag returns its Flow
 * directly, while observeFirstLaunch and observeLaunchStatus deliver theirs through a
 * Continuation.
 */
package com.veltavo.plus.launch.data.persistence.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public abstract interface LaunchDataStore extends LaunchPreferences {
	/**
	 * Companion refers to the single CompanionObject instance, which holds no members.
	 */
	public static final CompanionObject Companion = CompanionObject.INSTANCE;

	public final class CompanionObject {
		public static final CompanionObject INSTANCE = new CompanionObject();
	}

	public abstract Object clearCache(Continuation<? super Unit> continuation);

	public abstract Object clearLaunchData(Continuation<? super Unit> continuation);

	public abstract Object markFirstLaunch(Continuation<? super Unit> continuation);

	public abstract Object observeFirstLaunch(boolean openHubActionAvailable, Continuation<? super Flow<Boolean>> continuation);

	public abstract Flow<Boolean> observeLaunchFlag(boolean openHubActionAvailable);

	public abstract Object observeLaunchStatus(boolean openHubActionAvailable, Continuation<? super Flow<Boolean>> continuation);

	public abstract Object refreshLaunchData(Continuation<? super Unit> continuation);

	public abstract Object resetLaunchState(Continuation<? super Unit> continuation);

	public abstract Object saveLaunchState(Continuation<? super Unit> continuation);
}
