package com.veltavo.plus.infrastructure.providers;

import com.veltavo.plus.data.local.config.LocalConfigDataSource;
import com.veltavo.plus.data.local.config.models.LocalConfig;

public final class DplusApacConfigProvider implements LocalConfigDataSource {
	@Override
	public LocalConfig getConfig() {
		// Positional arguments: their order must match the LocalConfig constructor; the second and
		// third values are the same URL. The last is the Mux collector's address.
		return new LocalConfig("dplusapac", "https://ap2-prod.api.example", "https://ap2-prod.api.example", "https://ap2-test.api.example", "dplus", "", "artemis-android", "dplus_apac", "17.6.4", "exampleapp://", "APP_KEY_PLACEHOLDER", "dplus_apac", "com.veltavo.discoveryplus.mobile.apac", "https://api.mux.com/");
	}
}
