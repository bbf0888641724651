package com.veltavo.player.downloadmanager.persistence;

import com.veltavo.player.downloadmanager.event.domain.models.DownloadEventData;
import com.veltavo.player.downloadmanager.event.domain.models.QuartileData;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending store of download events; every call returns a Result instead of throwing.
 */
public interface DownloadEventStore {
    Object clearEvents(String str, Continuation<? super Result<Unit>> continuation);

    Object deleteEvent(String str, Continuation<? super Result<Unit>> continuation);

    Object getEvent(String str, Continuation<? super Result<DownloadEventData>> continuation);

    Object getEventPayload(String str, Continuation<? super Result<QuartileData>> continuation);

    Object saveEvent(DownloadEventData downloadEventData, Continuation<? super Result<Unit>> continuation);

    /**
     * Replaces the quartile payload of the event with the given id.
     */
    Object updateEventPayload(String str, QuartileData quartileData, Continuation<? super Result<Unit>> continuation);
}
