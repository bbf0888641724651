/*
 * Stand-in for CodePush (react-native-code-push, an npm package; not served by Maven): the package the
 * app registers and the two static calls it makes. No update server is reachable, so the bundle is the
 * one shipped in the assets.
 */
package com.microsoft.codepush.react;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class CodePush implements ReactPackage {
    private static final String ASSETS_BUNDLE_PREFIX = "assets://";
    private static final String DEFAULT_JS_BUNDLE_NAME = "index.android.bundle";
    private static String appVersion;

    /** The key selects the update channel on the CodePush server, which isn't reachable here. */
    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
    }

    /** The version that updates are matched against, in place of the app's own version name. */
    public static void overrideAppVersion(String version) {
        appVersion = version;
    }

    /** No update has been downloaded, so React loads the bundle from the assets. */
    public static String getJSBundleFile() {
        return ASSETS_BUNDLE_PREFIX + DEFAULT_JS_BUNDLE_NAME;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
