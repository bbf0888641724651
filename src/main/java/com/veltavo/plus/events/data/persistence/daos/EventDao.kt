/*
 * Room access to two tables, event_download_table and tracked_download_table, both looked up by
 * event_id; two transactional methods pair a delete with an insert or a second delete.
 */
package com.veltavo.plus.events.data.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.veltavo.plus.events.data.persistence.entities.DownloadEventEntity
import com.veltavo.plus.events.data.persistence.entities.TrackedDownloadEventEntity

@Dao
internal interface EventDao {

    /**
     * Changes event_status of the event_download_table row matching event_id; no match changes
     * nothing.
     */
    @Query("UPDATE event_download_table SET event_status = :status WHERE event_id = :id")
    suspend fun updateDownloadId(id: String, status: String)

    /**
     * Uses Room's default ABORT conflict strategy, so a clashing row throws.
     */
    @Insert
    suspend fun insertItem(entity: TrackedDownloadEventEntity)

    @Insert
    suspend fun insertEvent(entity: DownloadEventEntity)

    @Query("DELETE FROM event_download_table WHERE event_id = :id")
    suspend fun deleteEvent(id: String)

    /**
     * A query with no matching row returns null.
     */
    @Query("SELECT * FROM tracked_download_table WHERE event_id = :id")
    suspend fun getEvent(id: String): TrackedDownloadEventEntity?

    @Query("DELETE FROM tracked_download_table WHERE event_id = :id")
    suspend fun removeEvent(id: String)

    @Query("SELECT * FROM event_download_table WHERE event_name = :name")
    suspend fun getEventByName(name: String): DownloadEventEntity?

    @Query("SELECT COUNT(*) from tracked_download_table where event_id = :id")
    suspend fun countEvents(id: String): Int

    /**
     * Runs as one transaction, so a failed insert rolls back the delete.
     */
    @Transaction
    suspend fun replaceEvent(id: String, entity: DownloadEventEntity) {
        deleteEvent(id)
        insertEvent(entity)
    }

    /**
     * Takes two ids: eventId for tracked_download_table, key for event_download_table.
     */
    @Transaction
    suspend fun resetEvent(eventId: String, key: String) {
        removeEvent(eventId)
        deleteEvent(key)
    }
}
