/*
 * Declares one suspending operation that stores a download event and resumes with Unit.
 */
package com.veltavo.plus.events.data.datasources;

public interface DownloadEventsWriter {
    public abstract java.lang.Object saveEvent(com.veltavo.plus.events.data.models.DownloadEvent downloadEvent, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
