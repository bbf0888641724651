/*
 * Immutable value holding one quartile reading with its timestamp and byte count. Equality and
 * hashing compare all three fields, so two readings match only when every field is equal.
 */
package com.veltavo.player.downloadmanager.event.domain.models;

public final class QuartileData {
    public final int quartile;
    public final long timestamp;
    public final long bytes;

    public QuartileData(int quartile, long timestamp, long bytes) {
        this.quartile = quartile;
        this.timestamp = timestamp;
        this.bytes = bytes;
    }

    public final long getBytes() {
        return bytes;
    }

    public final int getQuartile() {
        return quartile;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuartileData)) {
            return false;
        }
        QuartileData other = (QuartileData) o;
        if (quartile != other.quartile) {
            return false;
        }
        if (timestamp != other.timestamp) {
            return false;
        }
        return bytes == other.bytes;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31; for example quartile 1, timestamp 0, bytes
        // 0 gives (1*31+0)*31+0 = 961.
        return (quartile * 31 + Long.hashCode(timestamp)) * 31 + Long.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "QuartileData(quartile=" + quartile + ", timestamp=" + timestamp + ", bytes=" + bytes + ")";
    }
}
