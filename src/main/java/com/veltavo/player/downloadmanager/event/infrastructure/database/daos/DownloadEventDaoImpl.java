/*
 * Room-backed store keeping one row per download in the downloadEventData table, with the optional
 * quartile reading flattened into three nullable columns. The constructor builds reusable
 * statements once: an insert adapter that replaces a conflicting row, an update adapter that
 * rewrites the quartile columns, and shared delete and mark-started statements. Suspending methods
 * hand a Callable to CoroutinesRoom.execute, which dispatches it and resumes the continuation with
 * its result, while delete runs on the calling thread. Each write runs in a transaction that
 * commits only when setTransactionSuccessful is reached before endTransaction.
 */
package com.veltavo.player.downloadmanager.event.infrastructure.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.player.downloadmanager.event.infrastructure.database.models.DownloadEventDataEntity;
import com.veltavo.player.downloadmanager.event.infrastructure.database.models.DownloadEventQuartile;
import com.veltavo.player.downloadmanager.event.infrastructure.database.models.QuartileDataEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DownloadEventDaoImpl implements DownloadEventDao {

    /**
     * Database that owns every statement and transaction below.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<DownloadEventDataEntity> __insertionAdapterOfDownloadEventDataEntity;

    public final EntityDeletionOrUpdateAdapter<DownloadEventQuartile> __updateAdapterOfDownloadEventQuartile;

    /**
     * Shared statements are acquired and released per call so one prepared statement is reused;
     * every acquire must be matched by a release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public final SharedSQLiteStatement __preparedStmtOfMarkStarted;

    public DownloadEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadEventDataEntity = new EntityInsertionAdapter<DownloadEventDataEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, DownloadEventDataEntity entity) {
                // Positions follow the column list in createQuery; a null id is bound with
                // bindNull instead of bindString.
                if (entity.getDownloadId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDownloadId());
                }
                // Booleans are stored as 1 or 0, which findByDownloadId reads back as nonzero
                // meaning true.
                statement.bindLong(2, (long) (entity.getHasInitiated() ? 1 : 0));
                statement.bindLong(3, (long) (entity.getHasStarted() ? 1 : 0));
                QuartileDataEntity _tmpQuartileData = entity.getQuartileData();
                // A missing quartile reading becomes three NULL columns, and findByDownloadId
                // restores null only when all three are NULL.
                if (_tmpQuartileData != null) {
                    statement.bindLong(4, _tmpQuartileData.getQuartile());
                    statement.bindLong(5, _tmpQuartileData.getTimestamp());
                    statement.bindLong(6, _tmpQuartileData.getBytes());
                } else {
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique column is overwritten,
                // including its hasInitiated and hasStarted values.
                return "INSERT OR REPLACE INTO `downloadEventData` (`downloadId`,`hasInitiated`,`hasStarted`,`quartile`,`timestamp`,`bytes`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfDownloadEventQuartile = new EntityDeletionOrUpdateAdapter<DownloadEventQuartile>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, DownloadEventQuartile entity) {
                // Positions 1 to 4 fill the SET list and position 5 the WHERE clause, so
                // downloadId is bound twice and the key is rewritten to the same value.
                if (entity.getDownloadId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDownloadId());
                }
                QuartileDataEntity _tmpQuartileData = entity.getQuartileData();
                if (_tmpQuartileData != null) {
                    statement.bindLong(2, _tmpQuartileData.getQuartile());
                    statement.bindLong(3, _tmpQuartileData.getTimestamp());
                    statement.bindLong(4, _tmpQuartileData.getBytes());
                } else {
                    // Without a reading the three columns are set to NULL, which findByDownloadId
                    // reads back as no quartile data.
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                }
                if (entity.getDownloadId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDownloadId());
                }
            }

            @Override
            public String createQuery() {
                // Only the key and quartile columns are written, so hasInitiated and hasStarted
                // keep their stored values; an unknown downloadId updates no row.
                return "UPDATE OR ABORT `downloadEventData` SET `downloadId` = ?,`quartile` = ?,`timestamp` = ?,`bytes` = ? WHERE `downloadId` = ?";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM downloadEventData WHERE downloadId = ?";
            }
        };
        this.__preparedStmtOfMarkStarted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE downloadEventData SET hasStarted = 1 WHERE downloadId = ?";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a string or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final DownloadEventDataEntity event, Continuation<? super Unit> continuation) {
        // true sends the work to Room's transaction dispatcher unless the caller is already inside
        // a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // endTransaction in finally commits only if setTransactionSuccessful ran; if
                // insert throws, the write is rolled back and the exception reaches the caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDownloadEventDataEntity.insert(event);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final DownloadEventQuartile event, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the entity and runs the UPDATE; an entity whose downloadId
                    // matches no row changes nothing and raises no error.
                    __updateAdapterOfDownloadEventQuartile.handle(event);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void delete(String downloadId) {
        // Throws if called inside a coroutine transaction, since this blocking method runs on the
        // calling thread instead of that transaction's dispatcher.
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        if (downloadId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, downloadId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally returns the shared statement even when the delete throws, so
            // later calls can acquire it again.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public Object markStarted(final String downloadId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired inside the Callable so binding happens on the thread that executes the
                // update.
                SupportSQLiteStatement _stmt = __preparedStmtOfMarkStarted.acquire();
                if (downloadId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, downloadId);
                }
                __db.beginTransaction();
                try {
                    // Sets only hasStarted to 1; an unknown downloadId leaves the table unchanged.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkStarted.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object findByDownloadId(String downloadId,
            Continuation<? super DownloadEventDataEntity> continuation) {
        // Arguments are bound before dispatch, and the query object is released in the Callable's
        // finally after the cursor closes.
        final String _sql = "SELECT * FROM downloadEventData WHERE downloadId = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (downloadId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, downloadId);
        }
        // The signal lets cancelling the coroutine abort a running query.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false uses the query dispatcher, since this is a plain read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadEventDataEntity>() {
            @Override
            public DownloadEventDataEntity call() throws Exception {
                // Only the first row is read; when the query returns none, the method completes
                // with null.
                boolean _tmpHasStarted = false;
                QuartileDataEntity _tmpQuartileData = null;
                DownloadEventDataEntity _result = null;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are resolved by name and throw if the result lacks one of
                    // these columns.
                    int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
                    int _cursorIndexOfHasInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "hasInitiated");
                    int _cursorIndexOfHasStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "hasStarted");
                    int _cursorIndexOfQuartile = CursorUtil.getColumnIndexOrThrow(_cursor, "quartile");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
                    if (_cursor.moveToFirst()) {
                        String _tmpDownloadId = _cursor.isNull(_cursorIndexOfDownloadId)
                                ? null
                                : _cursor.getString(_cursorIndexOfDownloadId);
                        // Nonzero integers map to true, matching the 1 or 0 written by the insert
                        // adapter.
                        boolean _tmpHasInitiated = _cursor.getInt(_cursorIndexOfHasInitiated) != 0;
                        if (_cursor.getInt(_cursorIndexOfHasStarted) != 0) {
                            _tmpHasStarted = true;
                        }
                        // The embedded quartile data stays null only when all of its columns are null
                        if (!_cursor.isNull(_cursorIndexOfQuartile)
                                || !_cursor.isNull(_cursorIndexOfTimestamp)
                                || !_cursor.isNull(_cursorIndexOfBytes)) {
                            int _tmpQuartile = _cursor.getInt(_cursorIndexOfQuartile);
                            long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                            long _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                            _tmpQuartileData = new QuartileDataEntity(_tmpQuartile, _tmpTimestamp, _tmpBytes);
                        }
                        _result = new DownloadEventDataEntity(_tmpDownloadId, _tmpHasInitiated, _tmpHasStarted,
                                _tmpQuartileData);
                    }
                } finally {
                    // The cursor is closed and the query released even when mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
                return _result;
            }
        }, continuation);
    }
}
