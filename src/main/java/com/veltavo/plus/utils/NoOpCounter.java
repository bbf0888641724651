/*
 * Counter whose increment and reset do nothing, for callers that need a Counter with no effect.
 */
package com.veltavo.plus.utils;

public final class NoOpCounter implements Counter {
   @Override
   public void increment() {
   }

   @Override
   public void reset() {
   }
}
