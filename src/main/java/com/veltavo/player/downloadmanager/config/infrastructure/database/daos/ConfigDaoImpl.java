/*
 * Room data access for the config table, storing a ConfigEntity as three columns: ownerId plus the
 * two fields of its embedded StoredConfig. Writes go through an insertion adapter built once in
 * the constructor and run inside an explicit transaction. Reads take the first row and rebuild the
 * entity from it. Both operations hand their blocking work to CoroutinesRoom.execute, which
 * resumes the caller's continuation with the result.
 */
package com.veltavo.player.downloadmanager.config.infrastructure.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.player.downloadmanager.config.data.models.StoredConfig;
import com.veltavo.player.downloadmanager.config.infrastructure.database.models.ConfigEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConfigDaoImpl implements ConfigDao {
    @NonNull
    public final RoomDatabase __db;

    /**
     * Built once per DAO, so every insert reuses the same SQL text and binding rules.
     */
    @NonNull
    public final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

    public ConfigDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes a row whose key clashes with an existing one overwrite it
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `config` (`ownerId`,`videoQuality`,`isCellularDownloadEnabled`) VALUES (?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final ConfigEntity entity) {
                statement.bindLong(1, entity.getOwnerId());
                final StoredConfig config = entity.getConfig();
                // A null embedded config is written as NULL in both of its columns, and the read
                // path turns that back into a null config.
                if (config != null) {
                    if (config.getVideoQuality() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, config.getVideoQuality());
                    }
                    final int _tmp;
                    // SQLite has no boolean type, so the flag is stored as 1 or 0, and the read
                    // path treats any non-zero value as true.
                    _tmp = config.getCellularDownloadEnabled() ? 1 : 0;
                    statement.bindLong(3, _tmp);
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                }
            }
        };
    }

    @Override
    @Nullable
    public Object getConfig(@NonNull final Continuation<? super ConfigEntity> $completion) {
        // There are zero bind arguments, and the statement comes from Room's shared pool, so it
        // must be released once the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM config", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the read outside a transaction, and the cancellation signal lets a
        // cancelled coroutine abort the query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConfigEntity>() {
            @Override
            @Nullable
            public ConfigEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Each index lookup throws if its column is missing, so a mismatched schema
                    // fails here instead of reading the wrong data.
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfVideoQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "videoQuality");
                    final int _cursorIndexOfIsCellularDownloadEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCellularDownloadEnabled");
                    final ConfigEntity _result;
                    // Only the first row is read, and with no ORDER BY the order of several rows
                    // is not fixed. An empty table gives null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpOwnerId;
                        _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
                        StoredConfig _tmpConfig = null;
                        // The embedded config is only built when at least one of its columns is set.
                        if (!_cursor.isNull(_cursorIndexOfVideoQuality) || !_cursor.isNull(_cursorIndexOfIsCellularDownloadEnabled)) {
                            final String _tmpVideoQuality;
                            if (_cursor.isNull(_cursorIndexOfVideoQuality)) {
                                _tmpVideoQuality = null;
                            } else {
                                _tmpVideoQuality = _cursor.getString(_cursorIndexOfVideoQuality);
                            }
                            final boolean _tmpIsCellularDownloadEnabled;
                            final int _tmp;
                            // This line is also reached when only videoQuality is set, and a
                            // SQLite cursor reads NULL as 0, giving false. For example, row (7,
                            // NULL, 1) gives ConfigEntity(7, StoredConfig(null, true)), while row
                            // (7, NULL, NULL) skips the block and gives ConfigEntity(7, null).
                            _tmp = _cursor.getInt(_cursorIndexOfIsCellularDownloadEnabled);
                            _tmpIsCellularDownloadEnabled = _tmp != 0;
                            _tmpConfig = new StoredConfig(_tmpVideoQuality, _tmpIsCellularDownloadEnabled);
                        }
                        _result = new ConfigEntity(_tmpOwnerId, _tmpConfig);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Both calls sit in finally, so the cursor and the pooled statement are freed
                    // even when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    @Nullable
    public Object insertConfig(@NonNull final ConfigEntity config,
                               @NonNull final Continuation<? super Unit> $completion) {
        // Passing true tells Room this block runs as a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfConfigEntity.insert(config);
                    // Without this call, endTransaction rolls the insert back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * The list is empty because every column is bound and read with built-in statement and cursor
     * types.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
