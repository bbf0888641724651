/*
 * Implements EventDao with Room over two tables: download_events_metadata, read and changed by
 * contentId, and tracked_download_events, read by key and deleted by videoId. The constructor
 * builds insert adapters and shared statements once, and the suspending methods reuse them. Each
 * method hands its work to CoroutinesRoom.execute: reads run without a transaction but with a
 * cancellation signal, and writes run inside an explicit begin, mark-successful, end transaction.
 * resetEvent and replaceEvent run EventDao's default implementations inside withTransaction, so
 * whatever those do commits or rolls back as one unit. The anonymous Callables reach the fields
 * through the static accessors.
 */
package com.veltavo.plus.events.data.persistence.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.plus.events.data.persistence.entities.DownloadEventEntity;
import com.veltavo.plus.events.data.persistence.entities.TrackedDownloadEventEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DownloadEventsDao implements EventDao {
    /**
     * Every statement below is compiled against this database, and every transaction in this class
     * is opened on it.
     */
    public final RoomDatabase database;
    /**
     * Writes a DownloadEventEntity as one download_events_metadata row; a row that clashes on a
     * unique constraint is replaced rather than making the insert fail.
     */
    public final EntityInsertionAdapter<DownloadEventEntity> metadataInsertAdapter;
    /**
     * Gives TrackedDownloadEventEntity rows the same insert-or-replace behavior in
     * tracked_download_events.
     */
    public final EntityInsertionAdapter<TrackedDownloadEventEntity> trackedInsertAdapter;
    /**
     * Each SharedSQLiteStatement hands out one cached compiled statement, so every acquire must be
     * paired with a release, as the write methods do in their finally blocks.
     */
    public final SharedSQLiteStatement deleteMetadataQuery;
    public final SharedSQLiteStatement updateDownloadIdQuery;
    public final SharedSQLiteStatement deleteTrackedQuery;

    public DownloadEventsDao(RoomDatabase roomDatabase) {
        database = roomDatabase;
        metadataInsertAdapter = new EntityInsertionAdapter<DownloadEventEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, DownloadEventEntity entity) {
                // Positions 1 to 3 follow the column order in createQuery: contentId, videoId,
                // downloadId. Null fields go through bindNull because bindString does not accept
                // null.
                if (entity.getContentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getContentId());
                }
                if (entity.getVideoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getVideoId());
                }
                if (entity.getDownloadId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDownloadId());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `download_events_metadata` (`contentId`,`videoId`,`downloadId`) VALUES (?,?,?)";
            }
        };
        trackedInsertAdapter = new EntityInsertionAdapter<TrackedDownloadEventEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, TrackedDownloadEventEntity entity) {
                // Positions 1 to 3 match key, videoId, downloadId in the query below, with null
                // fields bound the same way as in the metadata adapter.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                if (entity.getVideoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getVideoId());
                }
                if (entity.getDownloadId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDownloadId());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tracked_download_events` (`key`,`videoId`,`downloadId`) VALUES (?,?,?)";
            }
        };
        deleteMetadataQuery = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM download_events_metadata WHERE contentId = ?";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE download_events_metadata SET videoId = ? WHERE contentId = ?";
            }
        };
        updateDownloadIdQuery = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE download_events_metadata SET downloadId = ? WHERE contentId = ?";
            }
        };
        // Deletes by videoId rather than key, so every tracked row for that video is removed
        // whatever its key.
        deleteTrackedQuery = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM tracked_download_events WHERE videoId = ?";
            }
        };
    }

    /**
     * The anonymous Callables reach this DAO's fields through these static accessors.
     */
    public static RoomDatabase accessDatabase(DownloadEventsDao dao) {
        return dao.database;
    }

    public static EntityInsertionAdapter accessMetadataInsertAdapter(DownloadEventsDao dao) {
        return dao.metadataInsertAdapter;
    }

    public static EntityInsertionAdapter accessTrackedInsertAdapter(DownloadEventsDao dao) {
        return dao.trackedInsertAdapter;
    }

    public static SharedSQLiteStatement accessDeleteMetadataQuery(DownloadEventsDao dao) {
        return dao.deleteMetadataQuery;
    }

    public static SharedSQLiteStatement accessUpdateDownloadIdQuery(DownloadEventsDao dao) {
        return dao.updateDownloadIdQuery;
    }

    public static SharedSQLiteStatement accessDeleteTrackedQuery(DownloadEventsDao dao) {
        return dao.deleteTrackedQuery;
    }

    /**
     * No type converters are needed because every column is bound and read as plain text.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the interface's default implementation; called inside a transaction.
    private Object defaultResetEvent(String oId, String nId, Continuation continuation) {
        return EventDao.DefaultImpls.resetEvent(this, oId, nId, continuation);
    }

    // Runs the interface's default implementation; called inside a transaction.
    private Object defaultReplaceEvent(String oId, DownloadEventEntity nItem, Continuation continuation) {
        return EventDao.DefaultImpls.replaceEvent(this, oId, nItem, continuation);
    }

    @Override
    public Object getEvent(String key, Continuation<? super TrackedDownloadEventEntity> continuation) {
        // The query comes from Room's shared pool and is released in the callable's finally block,
        // so it must not be used again once the read has run.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tracked_download_events WHERE `key` = ?", 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        // The signal lets Room abort the running read if the calling coroutine is cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // The false flag means this read opens no transaction.
        return CoroutinesRoom.execute(database, false, signal, new Callable<TrackedDownloadEventEntity>() {
            @Override
            public TrackedDownloadEventEntity call() throws Exception {
                RoomDatabase db = DownloadEventsDao.accessDatabase(DownloadEventsDao.this);
                RoomSQLiteQuery sqlQuery = query;
                String nullValue = null;
                TrackedDownloadEventEntity result = null;
                Cursor cursor = DBUtil.query(db, sqlQuery, false, null);
                try {
                    // getColumnIndexOrThrow fails the read when a column is missing, instead of
                    // silently reading the wrong index.
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                    int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
                    // Only the first row is read. When no row has the key, result stays null; a
                    // null key also yields null, because `key` = NULL is never true in SQL.
                    if (cursor.moveToFirst()) {
                        String rowKey = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                        String rowVideoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                        String rowDownloadId = !cursor.isNull(downloadIdIndex) ? cursor.getString(downloadIdIndex) : nullValue;
                        result = new TrackedDownloadEventEntity(rowKey, rowVideoId, rowDownloadId);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object deleteEvent(String videoId, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable on its transaction dispatcher, and the
        // callable still wraps the delete in its own transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // A null videoId deletes nothing, since videoId = NULL matches no row.
                SupportSQLiteStatement statement = DownloadEventsDao.accessDeleteTrackedQuery(DownloadEventsDao.this).acquire();
                String value = videoId;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                // The statement is bound before the transaction opens. If executeUpdateDelete
                // throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
                // back.
                DownloadEventsDao.accessDatabase(DownloadEventsDao.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadEventsDao.accessDatabase(DownloadEventsDao.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadEventsDao.accessDatabase(DownloadEventsDao.this).endTransaction();
                    // The cached statement is handed back only after endTransaction, once nothing
                    // is still using it.
                    DownloadEventsDao.accessDeleteTrackedQuery(DownloadEventsDao.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object resetEvent(String oId, String nId, Continuation<? super Unit> continuation) {
        DownloadEventsDao dao = this;
        // Whatever reads and writes the default implementation makes share one transaction; if it
        // throws, none of its writes persist.
        return RoomDatabaseKt.withTransaction(database, transactionContinuation -> dao.defaultResetEvent(oId, nId, transactionContinuation), continuation);
    }

    @Override
    public Object countEvents(String key, Continuation<? super Integer> continuation) {
        // LIKE '%' || ? matches keys that end with the argument: "abc" matches stored keys "abc"
        // and "x-abc" but not "abc-x". A % or _ inside the argument also acts as a wildcard, and
        // SQLite's LIKE ignores ASCII case by default. COUNT(downloadId) skips rows whose
        // downloadId is null. A null argument makes the pattern NULL, so nothing matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(downloadId) FROM tracked_download_events WHERE `key` LIKE '%' || ?", 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                RoomDatabase db = DownloadEventsDao.accessDatabase(DownloadEventsDao.this);
                RoomSQLiteQuery sqlQuery = query;
                Integer nullCount = null;
                Cursor cursor = DBUtil.query(db, sqlQuery, false, null);
                try {
                    // COUNT always yields one row, so no match gives 0 rather than null; the null
                    // fallback is reached only if the cursor comes back empty.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : nullCount;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object replaceEvent(String oId, DownloadEventEntity nItem,
            Continuation<? super Unit> continuation) {
        DownloadEventsDao dao = this;
        // As with resetEvent, the default implementation runs within a single transaction.
        return RoomDatabaseKt.withTransaction(database, transactionContinuation -> dao.defaultReplaceEvent(oId, nItem, transactionContinuation), continuation);
    }

    /**
     * Deletes metadata rows by contentId; a null contentId deletes nothing, because contentId =
     * NULL never matches.
     */
    @Override
    public Object removeEvent(String contentId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = DownloadEventsDao.accessDeleteMetadataQuery(DownloadEventsDao.this).acquire();
                String value = contentId;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                DownloadEventsDao.accessDatabase(DownloadEventsDao.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadEventsDao.accessDatabase(DownloadEventsDao.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadEventsDao.accessDatabase(DownloadEventsDao.this).endTransaction();
                    DownloadEventsDao.accessDeleteMetadataQuery(DownloadEventsDao.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertItem(TrackedDownloadEventEntity item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                DownloadEventsDao.accessDatabase(DownloadEventsDao.this).beginTransaction();
                try {
                    // Because the insert is insert-or-replace, an item that clashes with an
                    // existing row on a unique constraint overwrites that row.
                    DownloadEventsDao.accessTrackedInsertAdapter(DownloadEventsDao.this).insert(item);
                    DownloadEventsDao.accessDatabase(DownloadEventsDao.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadEventsDao.accessDatabase(DownloadEventsDao.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getEventByName(String contentId, Continuation<? super DownloadEventEntity> continuation) {
        // LIMIT 1 keeps the read to one row even if several rows share a contentId. A miss or a
        // null contentId yields null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_events_metadata WHERE contentId = ? LIMIT 1", 1);
        if (contentId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contentId);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<DownloadEventEntity>() {
            @Override
            public DownloadEventEntity call() throws Exception {
                RoomDatabase db = DownloadEventsDao.accessDatabase(DownloadEventsDao.this);
                RoomSQLiteQuery sqlQuery = query;
                String nullValue = null;
                DownloadEventEntity result = null;
                Cursor cursor = DBUtil.query(db, sqlQuery, false, null);
                try {
                    int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                    int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                    int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
                    if (cursor.moveToFirst()) {
                        String rowContentId = cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex);
                        String rowVideoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                        String rowDownloadId = !cursor.isNull(downloadIdIndex) ? cursor.getString(downloadIdIndex) : nullValue;
                        result = new DownloadEventEntity(rowContentId, rowVideoId, rowDownloadId);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object updateDownloadId(String contentId, String downloadId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = DownloadEventsDao.accessUpdateDownloadIdQuery(DownloadEventsDao.this).acquire();
                // Positions follow the SQL text: 1 is the new downloadId in SET and 2 is contentId
                // in WHERE. Swapping them would write the content id into downloadId.
                String newDownloadId = downloadId;
                if (newDownloadId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, newDownloadId);
                }
                String targetContentId = contentId;
                if (targetContentId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, targetContentId);
                }
                DownloadEventsDao.accessDatabase(DownloadEventsDao.this).beginTransaction();
                try {
                    // The affected-row count is ignored, so a contentId with no row still
                    // completes with Unit.
                    statement.executeUpdateDelete();
                    DownloadEventsDao.accessDatabase(DownloadEventsDao.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadEventsDao.accessDatabase(DownloadEventsDao.this).endTransaction();
                    DownloadEventsDao.accessUpdateDownloadIdQuery(DownloadEventsDao.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertEvent(DownloadEventEntity event, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                DownloadEventsDao.accessDatabase(DownloadEventsDao.this).beginTransaction();
                try {
                    // Follows the same transaction pattern as insertItem, but writes to the
                    // metadata table through the metadata adapter.
                    DownloadEventsDao.accessMetadataInsertAdapter(DownloadEventsDao.this).insert(event);
                    DownloadEventsDao.accessDatabase(DownloadEventsDao.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadEventsDao.accessDatabase(DownloadEventsDao.this).endTransaction();
                }
            }
        }, continuation);
    }
}
