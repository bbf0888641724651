/*
 * Immutable value holding an integer progress and a live flag, with equality, hashing and text all
 * built from both fields.
 */
package com.veltavo.plus.presentation.views;

public final class VideoProgressBarModel {
    public final int progress;

    public final boolean isLive;

    public VideoProgressBarModel(int progress, boolean isLive) {
        this.progress = progress;
        this.isLive = isLive;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final boolean isLive() {
        return this.isLive;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof VideoProgressBarModel)) {
            return false;
        }

        VideoProgressBarModel videoProgressBarModel = (VideoProgressBarModel) other;

        if (this.progress != videoProgressBarModel.progress) {
            return false;
        }

        return this.isLive == videoProgressBarModel.isLive;
    }

    @Override
    public int hashCode() {
        // Hash is progress times 31 plus one when live; for example progress 10 and live gives 310
        // + 1 = 311.
        int result = Integer.hashCode(this.progress) * 31;
        int liveBit = this.isLive ? 1 : 0;
        return result + liveBit;
    }

    @Override
    public String toString() {
        return "VideoProgressBarModel(progress=" + this.progress + ", isLive=" + this.isLive + ")";
    }
}
