/*
 * Runs playback progress reads and writes against the offline_playback_progress table through
 * Room. The constructor prepares one insert adapter and two reusable delete statements. upsert and
 * both deletes wrap their work in an explicit transaction inside CoroutinesRoom.execute, so a
 * thrown error rolls the change back. getProgress binds its arguments and reads a single value
 * once, while observeByUserAndProfile binds once and returns a Flow that re-runs the same query
 * whenever the table is written.
 */
package com.veltavo.plus.downloads.downloader.data.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.plus.downloads.downloader.data.persistence.entities.PlaybackProgressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class PlaybackProgressDaoImpl implements PlaybackProgressDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteByAssetStatement;
    public final SharedSQLiteStatement deleteByProfileStatement;
    /**
     * Writes with INSERT OR REPLACE, so a row that clashes with an existing one on the table's
     * primary or unique key replaces it instead of failing; this is what makes upsert an upsert.
     */
    public final EntityInsertionAdapter<PlaybackProgressEntity> insertionAdapter;

    public PlaybackProgressDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PlaybackProgressEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlaybackProgressEntity entity) {
                // Parameter positions 1 to 5 follow the column order in createQuery; null ids go
                // through bindNull and are stored as SQL NULL.
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                if (entity.getProfileId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getProfileId());
                }
                if (entity.getAssetId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAssetId());
                }
                statement.bindLong(4, entity.getProgress());
                statement.bindLong(5, entity.getTimestamp());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `offline_playback_progress` (`userId`,`profileId`,`assetId`,`progress`,`timestamp`) VALUES (?,?,?,?,?)";
            }
        };
        // SharedSQLiteStatement compiles its SQL once and hands out the same statement through
        // acquire, so every acquire must be paired with release.
        this.deleteByProfileStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM offline_playback_progress WHERE profileId = ?";
            }
        };
        this.deleteByAssetStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM offline_playback_progress WHERE assetId = ?";
            }
        };
    }

    @Override
    public Object upsert(PlaybackProgressEntity playbackProgressEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally block rolls the transaction back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(playbackProgressEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByProfileId(String profileId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is bound before the transaction opens and is released in the
                // finally block after endTransaction, so it returns to the shared slot even when
                // the delete fails.
                SupportSQLiteStatement statement = deleteByProfileStatement.acquire();
                // A null profileId becomes profileId = NULL, which is never true in SQL, so the
                // call deletes nothing.
                if (profileId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, profileId);
                }
                database.beginTransaction();
                try {
                    // The affected row count is discarded; callers only learn that the call
                    // finished.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByProfileStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByAssetId(String assetId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same acquire, bind, transaction and release order as deleteByProfileId, keyed on
                // assetId; a null assetId likewise deletes nothing.
                SupportSQLiteStatement statement = deleteByAssetStatement.acquire();
                if (assetId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, assetId);
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByAssetStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<PlaybackProgressEntity>> observeByUserAndProfile(String userId, String profileId) {
        // The query is acquired and bound once here, and that one bound statement is reused for
        // every re-run of the returned Flow.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM offline_playback_progress WHERE userId = ? AND profileId = ?", 2);
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        if (profileId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, profileId);
        }
        // Listing offline_playback_progress makes Room re-run the Callable after any write to that
        // table, such as upsert or either delete, and emit the new list; false marks the read as
        // non-transactional.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"offline_playback_progress"},
                new Callable<List<PlaybackProgressEntity>>() {
            @Override
            public List<PlaybackProgressEntity> call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
                try {
                    // Columns are found by name, so the SELECT * column order does not matter; a
                    // missing column throws.
                    int userIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int profileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int assetIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "assetId");
                    int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // The list is sized to the row count; no matching rows yield an empty list,
                    // not null.
                    List<PlaybackProgressEntity> entities = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Text columns holding NULL map to null ids; progress and timestamp are
                        // read with getLong.
                        entities.add(new PlaybackProgressEntity(
                                cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex),
                                cursor.isNull(profileIdIndex) ? null : cursor.getString(profileIdIndex),
                                cursor.isNull(assetIdIndex) ? null : cursor.getString(assetIdIndex),
                                cursor.getLong(progressIndex), cursor.getLong(timestampIndex)));
                    }
                    return entities;
                } finally {
                    cursor.close();
                }
            }

            // The bound query is released only when this Callable is finalized, because the Flow
            // may run it many times.
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Object getProgress(String userId, String profileId, String assetId, Continuation<? super Long> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT progress FROM offline_playback_progress WHERE userId = ? AND profileId = ? AND assetId = ?", 3);
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        if (profileId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, profileId);
        }
        if (assetId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, assetId);
        }
        // The signal lets Room abort the running query if the calling coroutine is cancelled.
        CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
                try {
                    // Resumes with null when no row matches or the stored progress is NULL, and
                    // otherwise with the first row's value. For example, a null userId binds
                    // userId = NULL, finds no row and yields null.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    // Unlike the Flow query, this one runs once, so it is released right after its
                    // cursor is closed.
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list, meaning no type converter classes are reported for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
