/*
 * Reports the build type; getBuildType always returns the constant "release".
 */
package com.veltavo.plus.utils;

public final class BuildInfo {
   public final String getBuildType() {
      return "release";
   }
}
