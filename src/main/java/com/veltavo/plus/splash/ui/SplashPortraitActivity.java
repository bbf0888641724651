/*
 * Subclass of SplashActivity that adds no members of its own.
 */
package com.veltavo.plus.splash.ui;

public final class SplashPortraitActivity extends SplashActivity {
}
