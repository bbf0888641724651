/*
 * Immutable width and height pair with value equality, so two sizes with the same dimensions
 * compare equal and hash alike.
 */
package com.veltavo.videoplayer.common.core;

public final class VideoSize {
   public final int height;
   public final int width;

   public VideoSize(int width, int height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public boolean equals(Object other) {
      // The identity check comes first; after that only a VideoSize with the same width and height
      // counts as equal, and null or any other type gives false.
      if (this != other) {
         if (other instanceof VideoSize) {
            VideoSize size = (VideoSize)other;
            if (this.width == size.width && this.height == size.height) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final int getHeight() {
      return this.height;
   }

   public final int getWidth() {
      return this.width;
   }

   @Override
   public int hashCode() {
      // Example: width 1920 and height 1080 hash to 1920*31+1080 = 60600; equal sizes always get
      // equal hashes, which hash-based collections need.
      return this.width * 31 + this.height;
   }

   @Override
   public String toString() {
      return "VideoSize(width=" + this.width + ", height=" + this.height + ")";
   }
}
