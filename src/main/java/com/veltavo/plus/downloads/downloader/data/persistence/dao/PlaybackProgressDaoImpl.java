package com.veltavo.plus.downloads.downloader.data.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.a1;
import androidx.room.e1;
import androidx.room.o;
import androidx.room.u;
import androidx.room.w0;
import androidx.sqlite.db.k;

import com.veltavo.plus.downloads.downloader.data.persistence.entities.PlaybackProgressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for offline playback progress, with write statements built once and shared by every
 * call.
 */
public final class PlaybackProgressDaoImpl implements PlaybackProgressDao {
    public final w0 database;
    public final e1 deleteByAssetStatement;
    public final e1 deleteByProfileStatement;
    public final u<PlaybackProgressEntity> insertionAdapter;

    public PlaybackProgressDaoImpl(w0 database) {
        this.database = database;
        // Binds the three string columns as positions 1 to 3 and the two longs as 4 and 5; order
        // must match the INSERT column list.
        this.insertionAdapter = new u<PlaybackProgressEntity>(database) {
            @Override
            public void g(k statement, PlaybackProgressEntity entity) {
                // A null string is bound as SQL NULL because a null cannot be bound as a string.
                if (entity.e() == null) {
                    statement.U0(1);
                } else {
                    statement.o(1, entity.e());
                }
                if (entity.b() == null) {
                    statement.U0(2);
                } else {
                    statement.o(2, entity.b());
                }
                if (entity.a() == null) {
                    statement.U0(3);
                } else {
                    statement.o(3, entity.a());
                }
                statement.J0(4, entity.c());
                statement.J0(5, entity.d());
            }

            @Override
            public String d() {
                // OR REPLACE turns a conflicting insert into an overwrite, which is how upsert
                // behaves.
                return "INSERT OR REPLACE INTO `offline_playback_progress` (`userId`,`profileId`,`assetId`,`progress`,`timestamp`) VALUES (?,?,?,?,?)";
            }
        };
        // Shared statement; each use acquires it and must hand it back in finally.
        this.deleteByProfileStatement = new e1(database) {
            @Override
            public String d() {
                return "DELETE FROM offline_playback_progress WHERE profileId = ?";
            }
        };
        this.deleteByAssetStatement = new e1(database) {
            @Override
            public String d() {
                return "DELETE FROM offline_playback_progress WHERE assetId = ?";
            }
        };
    }

    @Override
    public Object upsert(PlaybackProgressEntity playbackProgressEntity, Continuation<? super Unit> continuation) {
        // The true flag runs this in a transaction on Room's executor, off the caller's thread.
        return o.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Begin, mark successful, end; end rolls back if the insert threw before F.
                database.e();
                try {
                    insertionAdapter.i(playbackProgressEntity);
                    database.F();
                    return Unit.INSTANCE;
                } finally {
                    database.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByProfileId(String profileId, Continuation<? super Unit> continuation) {
        return o.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Bind before beginning the transaction; a null profileId binds NULL, and WHERE
                // profileId = NULL matches no rows.
                k statement = deleteByProfileStatement.a();
                if (profileId == null) {
                    statement.U0(1);
                } else {
                    statement.o(1, profileId);
                }
                database.e();
                try {
                    statement.D();
                    database.F();
                    return Unit.INSTANCE;
                } finally {
                    database.j();
                    // Returns the statement after the transaction ends so the next call can reuse
                    // it.
                    deleteByProfileStatement.f(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByAssetId(String assetId, Continuation<? super Unit> continuation) {
        return o.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // As with profile deletion, a null assetId matches no rows because = NULL is never
                // true.
                k statement = deleteByAssetStatement.a();
                if (assetId == null) {
                    statement.U0(1);
                } else {
                    statement.o(1, assetId);
                }
                database.e();
                try {
                    statement.D();
                    database.F();
                    return Unit.INSTANCE;
                } finally {
                    database.j();
                    deleteByAssetStatement.f(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<PlaybackProgressEntity>> observeByUserAndProfile(String userId, String profileId) {
        // The query is built once per flow, and Room reruns it whenever this table changes.
        a1 statement = a1.a("SELECT * FROM offline_playback_progress WHERE userId = ? AND profileId = ?", 2);
        if (userId == null) {
            statement.U0(1);
        } else {
            statement.o(1, userId);
        }
        if (profileId == null) {
            statement.U0(2);
        } else {
            statement.o(2, profileId);
        }
        // false means no transaction; the table name list is what triggers the reruns.
        return o.a(this.database, false, new String[]{"offline_playback_progress"},
                new Callable<List<PlaybackProgressEntity>>() {
            @Override
            public List<PlaybackProgressEntity> call() throws Exception {
                Cursor cursor = androidx.room.util.c.c(database, statement, false, null);
                try {
                    // Columns are found by name, so the mapping holds even if the SELECT * column
                    // order shifts.
                    int userIdIndex = androidx.room.util.b.e(cursor, "userId");
                    int profileIdIndex = androidx.room.util.b.e(cursor, "profileId");
                    int assetIdIndex = androidx.room.util.b.e(cursor, "assetId");
                    int progressIndex = androidx.room.util.b.e(cursor, "progress");
                    int timestampIndex = androidx.room.util.b.e(cursor, "timestamp");
                    // Capacity is preset from the row count; no match gives an empty list, not
                    // null.
                    List<PlaybackProgressEntity> entities = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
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

            @Override
            public void finalize() {
                // The query is released only when the callable is collected, because every rerun
                // reuses it.
                statement.release();
            }
        });
    }

    @Override
    public Object getProgress(String userId, String profileId, String assetId, Continuation<? super Long> continuation) {
        // Single-shot query, released after one run, unlike the observed one.
        a1 statement = a1.a("SELECT progress FROM offline_playback_progress WHERE userId = ? AND profileId = ? AND assetId = ?", 3);
        if (userId == null) {
            statement.U0(1);
        } else {
            statement.o(1, userId);
        }
        if (profileId == null) {
            statement.U0(2);
        } else {
            statement.o(2, profileId);
        }
        if (assetId == null) {
            statement.U0(3);
        } else {
            statement.o(3, assetId);
        }
        // The signal lets Room cancel the query when the coroutine is cancelled.
        CancellationSignal cancellationSignal = androidx.room.util.c.a();
        return o.b(this.database, false, cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor cursor = androidx.room.util.c.c(database, statement, false, null);
                try {
                    // Null for no row or a NULL progress, matching the nullable Long.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * This DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
