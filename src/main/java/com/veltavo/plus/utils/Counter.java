/*
 * Contract for a counter that is advanced by increment and cleared by reset.
 */
package com.veltavo.plus.utils;

public interface Counter {
   void increment();

   void reset();
}
