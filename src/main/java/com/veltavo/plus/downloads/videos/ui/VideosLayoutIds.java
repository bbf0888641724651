/*
 * Holds three named int constants; their literal values are compiled into each class that reads
 * them.
 */
package com.veltavo.plus.downloads.videos.ui;

public final class VideosLayoutIds {
    public static final int videosEmptyText = 2132017557;
    public static final int videosErrorText = 2132017558;
    public static final int videosTitle = 2132017337;
}
