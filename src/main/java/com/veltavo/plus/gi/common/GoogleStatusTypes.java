/*
 * Models a connection status as a sealed interface with four singleton cases: Connected,
 * Disconnected, Failed and Loading. No case holds state, so callers compare against or match on
 * the INSTANCE objects.
 */
package com.veltavo.plus.gi.common;

public sealed interface GoogleStatusTypes {

	public final class Connected implements GoogleStatusTypes {
		public static final Connected INSTANCE = new Connected();
	}

	public final class Disconnected implements GoogleStatusTypes {
		public static final Disconnected INSTANCE = new Disconnected();
	}

	public final class Failed implements GoogleStatusTypes {
		public static final Failed INSTANCE = new Failed();
	}

	public final class Loading implements GoogleStatusTypes {
		public static final Loading INSTANCE = new Loading();
	}
}
