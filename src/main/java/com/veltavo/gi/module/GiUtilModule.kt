/*
 * Gives React Native JavaScript small native helpers, each answering through a callback: the app
 * package name and version, a random UUID, an HMAC-SHA256 hex digest, and string get, save and
 * remove. The storage methods share one private SharedPreferences file, so a value written by save
 * is what get later returns for the same key.
 */
package com.veltavo.gi.module

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager

import com.veltavo.gi.util.GisdkLog
import com.facebook.common.util.Hex
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.UUID

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@Suppress("TooGenericExceptionCaught")
class GiUtilModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    private val TAG = "GIUtilModule"
    override fun getName(): String = TAG
    private val storage = context.getSharedPreferences("GICATSDK", Context.MODE_PRIVATE)

    @SuppressLint("GISDKMethodRule")
    @ReactMethod
    fun bundleId(result: Callback) {
        result(reactApplicationContext.packageName)
    }

    @SuppressLint("GISDKMethodRule")
    @ReactMethod
    fun bundleVersion(result: Callback) {
        // If the package lookup throws NameNotFoundException, only a warning is logged and result
        // is never called.
        try {
            result(
                reactApplicationContext.packageManager
                    .getPackageInfo(reactApplicationContext.packageName, 0)
                    .versionName
            )
        } catch (e: PackageManager.NameNotFoundException) {
            GisdkLog.w(TAG, "Failed to gather this app version.")
        }
    }

    /**
     * Read a value from the data store, empty when the key is absent
     */
    @SuppressLint("GISDKMethodRule")
    @ReactMethod
    fun get(key: String, result: Callback) {
        // The default "" keeps getString non-null for a missing key, so a caller cannot tell a
        // missing key from a stored empty string.
        result(storage.getString(key, "")!!)
    }

    @SuppressLint("GISDKMethodRule")
    @ReactMethod
    fun makeUUID(result: Callback) {
        result(UUID.randomUUID().toString())
    }

    /**
     * Remove values from the data store
     */
    @SuppressLint("GISDKMethodRule")
    @ReactMethod
    fun removeKey(key: String, done: Callback) {
        // apply() changes the in-memory preferences at once and writes to disk later, so a get
        // made right after done already sees the removal.
        storage.edit().remove(key).apply()
        done()
    }

    /**
     * Save or update the set of values stored in the data store, keys and values both needs to be String
     */
    @SuppressLint("GISDKMethodRule")
    @ReactMethod
    fun save(value: String, key: String, done: Callback) {
        // The JavaScript side passes the value before the key; swapping the two stores the data
        // under the wrong key.
        storage.edit().putString(key, value).apply()
        done()
    }

    @SuppressLint("GISDKMethodRule")
    @ReactMethod
    fun sdkVersion(result: Callback) {
        result("0.7.46")
    }

    @SuppressLint("GISDKMethodRule")
    @ReactMethod
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun sha256hmac(key: String, message: String, result: Callback) {
        // The UTF-8 bytes of the key string become the HMAC key, and the 32-byte digest is
        // returned as 64 hex characters.
        val sha256HMAC = Mac.getInstance("HmacSHA256")
        val secretKey = SecretKeySpec(key.toByteArray(), "HmacSHA256")
        sha256HMAC.init(secretKey)

        result(Hex.encodeHex(sha256HMAC.doFinal(message.toByteArray()), false))
    }
}
