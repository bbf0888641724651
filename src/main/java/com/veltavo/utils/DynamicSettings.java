/*
 * Keeps one player preference, whether streaming over a mobile network is allowed, in
 * SharedPreferences held in static fields that every use of INSTANCE shares. setContext must run
 * before any write: it stores the context and opens the preferences file. Writing the flag without
 * a context throws.
 */
package com.veltavo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class DynamicSettings {
   /**
    * Static, so every caller sees the last context passed to setContext.
    */
   public static Context context;
   public static final DynamicSettings INSTANCE = new DynamicSettings();
   public static SharedPreferences preferences;

   public final boolean isStreamOverMobileNetwork() {
      SharedPreferences prefs = preferences;
      // Reads give true both when the key is absent and when no preferences are open yet.
      return prefs != null ? prefs.getBoolean("STREAM_OVER_MOBILE_NETWORK", true) : true;
   }

   public final void setContext(Context newContext) {
      context = newContext;
      SharedPreferences newPreferences;
      if (newContext == null) {
         newPreferences = null;
      } else {
         // Mode 0 opens the file in private mode, readable only by this app.
         newPreferences = newContext.getSharedPreferences("PLAYER_DYNAMIC_SETTINGS_PREF", 0);
      }

      // Passing null clears both fields; after that, reads return true and writes throw.
      preferences = newPreferences;
   }

   public final void setStreamOverMobileNetwork(boolean enabled) {
      Context currentContext = context;
      if (currentContext != null) {
         SharedPreferences prefs = preferences;
         if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
               editor = editor.putBoolean("STREAM_OVER_MOBILE_NETWORK", enabled);
               if (editor != null) {
                  // apply updates the in-memory copy at once and writes to disk in the background,
                  // so a read right after sees the new value.
                  editor.apply();
               }
            }
         }

      } else {
         // Checks only the context, not the preferences; a set context with preferences still null
         // makes the write skip silently.
         throw new IllegalArgumentException("You must set the Context before set this data, set it through your DI or in your application class".toString());
      }
   }
}
