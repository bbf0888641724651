/*
 * Storage contract for per-download event records: insert, quartile update, lookup and marking
 * started suspend through a continuation, while delete is a plain blocking call.
 */
package com.veltavo.player.downloadmanager.event.infrastructure.database.daos;

import com.veltavo.player.downloadmanager.event.infrastructure.database.models.DownloadEventDataEntity;
import com.veltavo.player.downloadmanager.event.infrastructure.database.models.DownloadEventQuartile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadEventDao {

    Object insert(DownloadEventDataEntity event, Continuation<? super Unit> continuation);

    Object update(DownloadEventQuartile event, Continuation<? super Unit> continuation);

    /**
     * Completes with the matching record, or null when no row has that id.
     */
    Object findByDownloadId(String downloadId, Continuation<? super DownloadEventDataEntity> continuation);

    Object markStarted(String downloadId, Continuation<? super Unit> continuation);

    void delete(String downloadId);
}
