/*
 * Declares suspending reads and writes for event metadata entries and tracked download events,
 * each keyed by a string id. Each method resumes with a kotlin.Result that carries either the
 * value or Unit. The trailing Continuation makes each method a Kotlin suspend function, so the
 * declared Object return is either the final value or the coroutine suspension marker. Two methods
 * change a single value for an id, the download id or the video id, instead of writing a whole
 * entry.
 */
package com.veltavo.plus.events.data.datasources;

public interface DownloadEventsDataSource {
    public abstract java.lang.Object countTrackedEvents(java.lang.String id, kotlin.coroutines.Continuation<? super kotlin.Result<java.lang.Integer>> continuation);
    public abstract java.lang.Object getEventMetadata(java.lang.String id, kotlin.coroutines.Continuation<? super kotlin.Result<com.veltavo.plus.events.data.models.EventEntry>> continuation);
    public abstract java.lang.Object getTrackedEvent(java.lang.String id, kotlin.coroutines.Continuation<? super kotlin.Result<com.veltavo.plus.events.data.models.DownloadEvent2>> continuation);
    public abstract java.lang.Object insertEventMetadata(com.veltavo.plus.events.data.models.EventEntry eventEntry, kotlin.coroutines.Continuation<? super kotlin.Result<kotlin.Unit>> continuation);
    public abstract java.lang.Object updateDownloadId(java.lang.String id, java.lang.String value, kotlin.coroutines.Continuation<? super kotlin.Result<kotlin.Unit>> continuation);
    public abstract java.lang.Object updateTrackedEvent(java.lang.String id, com.veltavo.plus.events.data.models.DownloadEvent2 event, kotlin.coroutines.Continuation<? super kotlin.Result<kotlin.Unit>> continuation);
    public abstract java.lang.Object updateVideoId(java.lang.String id, java.lang.String value, kotlin.coroutines.Continuation<? super kotlin.Result<kotlin.Unit>> continuation);
}
