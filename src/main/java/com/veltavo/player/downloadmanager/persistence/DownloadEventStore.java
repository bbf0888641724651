/*
 * Declares an asynchronous store of download event records keyed by download id. getEvent returns
 * the whole record, while getEventPayload and updateEventPayload read or replace only its quartile
 * data. Each operation is a Kotlin suspend function seen from Java: it takes a continuation and
 * delivers its outcome as a kotlin Result.
 */
package com.veltavo.player.downloadmanager.persistence;

import com.veltavo.player.downloadmanager.event.domain.models.DownloadEventData;
import com.veltavo.player.downloadmanager.event.domain.models.QuartileData;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadEventStore {
    Object clearEvents(String downloadId, Continuation<? super Result<Unit>> continuation);

    Object deleteEvent(String downloadId, Continuation<? super Result<Unit>> continuation);

    Object getEvent(String downloadId, Continuation<? super Result<DownloadEventData>> continuation);

    Object getEventPayload(String downloadId, Continuation<? super Result<QuartileData>> continuation);

    Object saveEvent(DownloadEventData eventData, Continuation<? super Result<Unit>> continuation);

    Object updateEventPayload(String downloadId, QuartileData quartileData, Continuation<? super Result<Unit>> continuation);
}
