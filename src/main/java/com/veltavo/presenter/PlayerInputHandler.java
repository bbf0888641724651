/*
 * Contract for feeding key input to a player plugin: attach binds a plugin with a lifecycle,
 * initialize prepares the handler, isInitialized reports that step, and dispatchKeyEvent passes
 * key events on.
 */
package com.veltavo.presenter;

import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;

import com.veltavo.plugin.PlayerPlugin;

public interface PlayerInputHandler {
   void attach(PlayerPlugin plugin, Lifecycle lifecycleOwner);

   void dispatchKeyEvent(KeyEvent event);

   void initialize();

   boolean isInitialized();
}
