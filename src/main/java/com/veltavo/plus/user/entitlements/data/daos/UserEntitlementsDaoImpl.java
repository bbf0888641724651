/*
 * Stores user entitlement snapshots in the user_entitlements table through Room and reads back the
 * row with the highest primary key. The constructor builds an insertion adapter that maps an
 * entity to five statement slots. insert runs that adapter inside a transaction, and getLatest
 * queries through a cursor and rebuilds an entity column by column. Both methods pass a Callable
 * and the caller's continuation to CoroutinesRoom.execute, so the caller suspends until the
 * Callable finishes and then receives its result.
 */
package com.veltavo.plus.user.entitlements.data.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserEntitlementsDaoImpl implements UserEntitlementsDao {
    /**
     * Both DAO methods share this database; every query, every transaction and the insertion
     * adapter go through it.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused for each insert, so the statement text and field
     * binding are defined only there.
     */
    public final EntityInsertionAdapter<UserEntitlementsEntity> insertionAdapter;

    public UserEntitlementsDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<UserEntitlementsEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UserEntitlementsEntity entity) {
                // Slots follow the column order of the query below: slot 1 is the key, slots 2 to
                // 4 are the three flags and slot 5 is the ad strategy. Each boolean is stored as 1
                // or 0, which getLatest turns back into a boolean with a non-zero test.
                statement.bindLong(1, entity.getPrimaryKey());
                statement.bindLong(2, (long) (entity.getHasActiveAcquiredCapabilities() ? 1 : 0));
                statement.bindLong(3, (long) (entity.getHasExpiredAcquiredCapabilities() ? 1 : 0));
                statement.bindLong(4, (long) (entity.getHasOfflineViewings() ? 1 : 0));
                // A null ad strategy is bound as SQL NULL instead of being handed to bindString,
                // and getLatest reads that NULL back as null.
                if (entity.getAdStrategy() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAdStrategy());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert with an existing primaryKey overwrite that row
                // instead of failing. For example, inserting key 5 twice leaves one row for key 5
                // that holds the later values.
                return "INSERT OR REPLACE INTO `user_entitlements` (`primaryKey`,`hasActiveAcquiredCapabilities`,`hasExpiredAcquiredCapabilities`,`hasOfflineViewings`,`adStrategy`) VALUES (?,?,?,?,?)";
            }
        };
        // Delete statement is created but not kept.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_entitlements WHERE 1=1";
            }
        };
    }

    // Accessor used by the anonymous callables below.
    public static RoomDatabase getDatabase(UserEntitlementsDaoImpl dao) {
        return dao.database;
    }

    // Accessor used by the anonymous callables below.
    public static EntityInsertionAdapter getInsertionAdapter(UserEntitlementsDaoImpl dao) {
        return dao.insertionAdapter;
    }

    /**
     * No type converters are needed, since every column maps straight to a long, an int or a
     * string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getLatest(Continuation<? super UserEntitlementsEntity> continuation) {
        // Sorts by highest primaryKey and keeps one row: with rows keyed 3 and 7, this yields the
        // entity for 7. The 0 is the number of bind arguments, since the query has none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_entitlements ORDER BY primaryKey DESC LIMIT 1", 0);
        // Passed to execute so that cancelling the calling coroutine can also cancel the running
        // query.
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        // false means this read runs outside a transaction.
        return CoroutinesRoom.execute(database, false, signal, new Callable<UserEntitlementsEntity>() {
            @Override
            public UserEntitlementsEntity call() throws Exception {
                RoomDatabase db = UserEntitlementsDaoImpl.getDatabase(UserEntitlementsDaoImpl.this);
                UserEntitlementsEntity result = null;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    // Each lookup throws if the column is absent from the result, so a table shape
                    // that no longer matches fails here instead of reading the wrong columns.
                    int primaryKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey");
                    int activeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasActiveAcquiredCapabilities");
                    int expiredIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasExpiredAcquiredCapabilities");
                    int offlineIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasOfflineViewings");
                    int adStrategyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "adStrategy");
                    // On an empty table moveToFirst returns false and result stays null, so the
                    // caller receives null, not an exception.
                    if (cursor.moveToFirst()) {
                        long primaryKey = cursor.getLong(primaryKeyIndex);
                        boolean hasActive = cursor.getInt(activeIndex) != 0;
                        boolean hasExpired = cursor.getInt(expiredIndex) != 0;
                        boolean hasOffline = cursor.getInt(offlineIndex) != 0;
                        String adStrategy = !cursor.isNull(adStrategyIndex) ? cursor.getString(adStrategyIndex) : null;
                        result = new UserEntitlementsEntity(primaryKey, hasActive, hasExpired, hasOffline, adStrategy);
                    }
                } finally {
                    // Runs even when reading throws. It closes the cursor and returns the query to
                    // Room's pool, so query must not be used after this point.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object insert(UserEntitlementsEntity entity, Continuation<? super Unit> continuation) {
        // Runs the insert inside a transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the adapter's insert throws, setTransactionSuccessful is skipped and
                // endTransaction in the finally rolls the write back. On success, endTransaction
                // commits it.
                UserEntitlementsDaoImpl.getDatabase(UserEntitlementsDaoImpl.this).beginTransaction();
                try {
                    UserEntitlementsDaoImpl.getInsertionAdapter(UserEntitlementsDaoImpl.this).insert(entity);
                    UserEntitlementsDaoImpl.getDatabase(UserEntitlementsDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserEntitlementsDaoImpl.getDatabase(UserEntitlementsDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }
}
