/*
 * Contract for managing a playlist: add items at a position, read the current item, position and
 * size, check casting, and play an item, an index or the next entry with a trigger. The nested
 * helpers fill in omitted arguments, taking -1 as the position and USER or UNKNOWN as triggers,
 * and pass the call on to the controller.
 */
package com.veltavo.videoplayer.common.core;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;

import java.util.List;

/**
 * Returns the item now selected; together with getPlaylistPosition and getPlaylistSize it
 * describes where playback stands in the list.
 */
public interface PlaylistController {
   void addAllItems(List<MediaItem2> items, int position);

   void addItem(MediaItem2 item, int position);

   MediaItem2 getCurrentItem();

   int getPlaylistPosition();

   int getPlaylistSize();

   boolean isCasting();

   void playItem(MediaItem2 item, PlaybackTrigger trigger);

   void playItemAt(int position, PlaybackTrigger trigger);

   void playNext(PlaybackTrigger trigger, NextTrigger nextTrigger);

   // Default-argument bridges for the methods above.
   public static final class PlaylistControllerDefaults {
      /**
       * A non-null handler throws; otherwise mask bit value 2 marks position as omitted, since
       * items is the first parameter.
       */
      public static void addAllItems(PlaylistController controller, List items, int position, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addAllItems");
         } else {
            // Example: mask 2 with position 5 calls addAllItems(items, -1), and mask 0 keeps 5;
            // what -1 means is left to the implementation.
            if ((mask & 2) != 0) {
               position = -1;
            }

            controller.addAllItems(items, position);
         }
      }

      /**
       * Same rule as addAllItems: mask bit value 2 replaces the position with -1 before
       * dispatching.
       */
      public static void addItem(PlaylistController controller, MediaItem2 item, int position, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addItem");
         } else {
            if ((mask & 2) != 0) {
               position = -1;
            }

            controller.addItem(item, position);
         }
      }

      /**
       * Mask bit value 2 marks the trigger as omitted, so the call is treated as USER-triggered.
       */
      public static void playItemAt(PlaylistController controller, int position, PlaybackTrigger trigger, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playItem");
         } else {
            if ((mask & 2) != 0) {
               trigger = PlaybackTrigger.USER;
            }

            controller.playItemAt(position, trigger);
         }
      }

      /**
       * Same as playItemAt: mask bit value 2 turns the trigger into USER before passing the item
       * on.
       */
      public static void playItem(PlaylistController controller, MediaItem2 item, PlaybackTrigger trigger, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playItem");
         } else {
            if ((mask & 2) != 0) {
               trigger = PlaybackTrigger.USER;
            }

            controller.playItem(item, trigger);
         }
      }

      /**
       * Both parameters can be omitted, so each has its own mask bit: value 1 for the trigger and
       * value 2 for the next trigger.
       */
      public static void playNext(PlaylistController controller, PlaybackTrigger trigger, NextTrigger nextTrigger, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playNext");
         } else {
            PlaybackTrigger effectiveTrigger = trigger;
            // Example: mask 3 sends USER and UNKNOWN, mask 1 sends USER with the caller's next
            // trigger, and mask 0 passes both unchanged.
            if ((mask & 1) != 0) {
               effectiveTrigger = PlaybackTrigger.USER;
            }

            NextTrigger effectiveNextTrigger = nextTrigger;
            if ((mask & 2) != 0) {
               effectiveNextTrigger = NextTrigger.UNKNOWN;
            }

            controller.playNext(effectiveTrigger, effectiveNextTrigger);
         }
      }
   }
}
