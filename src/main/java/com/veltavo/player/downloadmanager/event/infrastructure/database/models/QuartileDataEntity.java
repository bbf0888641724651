/*
 * Immutable database-side form of a quartile reading: DownloadEventDaoImpl writes its three values
 * into the quartile, timestamp and bytes columns and builds one from those columns in
 * findByDownloadId. Equality and hashing compare all three fields.
 */
package com.veltavo.player.downloadmanager.event.infrastructure.database.models;

public final class QuartileDataEntity {
    public final int quartile;
    public final long timestamp;
    public final long bytes;

    public QuartileDataEntity(int quartile, long timestamp, long bytes) {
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
        if (!(o instanceof QuartileDataEntity)) {
            return false;
        }
        QuartileDataEntity other = (QuartileDataEntity) o;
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
        // Same 31-based fold as the domain model, so equal field values give equal hashes in both;
        // for example 0, 0, 5 gives 5.
        return (quartile * 31 + Long.hashCode(timestamp)) * 31 + Long.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "QuartileDataEntity(quartile=" + quartile + ", timestamp=" + timestamp + ", bytes=" + bytes + ")";
    }
}
