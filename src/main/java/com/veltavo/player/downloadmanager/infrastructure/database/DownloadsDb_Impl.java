/*
 * Concrete Room database for the download manager, holding the asset, config and downloadEventData
 * tables at schema version 4. createOpenHelper wraps OpenHelperDelegate in a RoomOpenHelper, which
 * calls back into the delegate to create, drop, validate and open the schema. getAutoMigrations
 * supplies the version 1 to 2 and 3 to 4 steps for older files. The three DAO getters each build
 * their DAO lazily and cache it in a volatile field shared across threads. Each schema statement
 * in the delegate appears in two branches, so table definitions must be edited in both places and
 * kept in line with onValidateSchema.
 */
package com.veltavo.player.downloadmanager.infrastructure.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.veltavo.player.downloadmanager.asset.infrastructure.database.daos.AssetDaoImpl;
import com.veltavo.player.downloadmanager.asset.infrastructure.database.daos.AssetDao;
import com.veltavo.player.downloadmanager.config.infrastructure.database.daos.ConfigDao;
import com.veltavo.player.downloadmanager.config.infrastructure.database.daos.ConfigDaoImpl;
import com.veltavo.player.downloadmanager.event.infrastructure.database.daos.DownloadEventDao;
import com.veltavo.player.downloadmanager.event.infrastructure.database.daos.DownloadEventDaoImpl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class DownloadsDb_Impl extends DownloadsDb {
    /**
     * Cached DAO instances stay null until first requested. They are volatile so a thread that
     * reads a non-null value also sees the fully built DAO.
     */
    public volatile AssetDao assetDao;
    public volatile ConfigDao configDao;
    public volatile DownloadEventDao eventDao;

    // Schema callbacks for database version 4; framework databases go through the New Relic instrumentation.
    private final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate() {
            // Version 4 is the schema this delegate creates and validates. RoomOpenHelper compares
            // it with the file's stored version to decide whether migrations run.
            super(4);
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void createAllTables(SupportSQLiteDatabase db) {
            // Both branches run the same SQL and differ only in whether it goes through
            // SQLiteInstrumentation, so any change to a statement must be made twice.
            if ((Object) db instanceof SQLiteDatabase) {
                // asset is keyed by contentId. Its uuid column defaults to '' and
                // licenceExpiryDateFinal defaults to 0; these clauses mirror the defaults
                // onValidateSchema expects and the column Migration1To2 adds.
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `asset` (`contentId` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `contentMetaData` TEXT NOT NULL, `uuid` TEXT NOT NULL DEFAULT '', `progress` INTEGER NOT NULL, `manifestUrl` TEXT NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `videoQuality` TEXT NOT NULL, `downloadState` TEXT NOT NULL, `reason` TEXT NOT NULL, `licenseUrl` TEXT NOT NULL, `keySetId` BLOB NOT NULL, `licenseExpiryDateInUTC` INTEGER NOT NULL, `licenseContentDurationSec` INTEGER NOT NULL, `licencePlaybackDurationSec` INTEGER NOT NULL, `remainingPlaybackDurationSec` INTEGER NOT NULL, `licenceExpiryDateFinal` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`contentId`))");
            } else {
                db.execSQL("CREATE TABLE IF NOT EXISTS `asset` (`contentId` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `contentMetaData` TEXT NOT NULL, `uuid` TEXT NOT NULL DEFAULT '', `progress` INTEGER NOT NULL, `manifestUrl` TEXT NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `videoQuality` TEXT NOT NULL, `downloadState` TEXT NOT NULL, `reason` TEXT NOT NULL, `licenseUrl` TEXT NOT NULL, `keySetId` BLOB NOT NULL, `licenseExpiryDateInUTC` INTEGER NOT NULL, `licenseContentDurationSec` INTEGER NOT NULL, `licencePlaybackDurationSec` INTEGER NOT NULL, `remainingPlaybackDurationSec` INTEGER NOT NULL, `licenceExpiryDateFinal` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`contentId`))");
            }
            if ((Object) db instanceof SQLiteDatabase) {
                // The ownerId primary key allows at most one config row per owner, and ownerId is
                // stored as INTEGER here.
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `config` (`ownerId` INTEGER NOT NULL, `videoQuality` TEXT NOT NULL, `isCellularDownloadEnabled` INTEGER NOT NULL, PRIMARY KEY(`ownerId`))");
            } else {
                db.execSQL("CREATE TABLE IF NOT EXISTS `config` (`ownerId` INTEGER NOT NULL, `videoQuality` TEXT NOT NULL, `isCellularDownloadEnabled` INTEGER NOT NULL, PRIMARY KEY(`ownerId`))");
            }
            if ((Object) db instanceof SQLiteDatabase) {
                // downloadEventData holds at most one row per downloadId. This definition must
                // stay identical to the one in Migration3To4 so that new and upgraded files pass
                // the same validation.
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `downloadEventData` (`downloadId` TEXT NOT NULL, `hasInitiated` INTEGER NOT NULL, `hasStarted` INTEGER NOT NULL, `quartile` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `bytes` INTEGER NOT NULL, PRIMARY KEY(`downloadId`))");
            } else {
                db.execSQL("CREATE TABLE IF NOT EXISTS `downloadEventData` (`downloadId` TEXT NOT NULL, `hasInitiated` INTEGER NOT NULL, `hasStarted` INTEGER NOT NULL, `quartile` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `bytes` INTEGER NOT NULL, PRIMARY KEY(`downloadId`))");
            }
            if ((Object) db instanceof SQLiteDatabase) {
                // room_master_table stores the schema identity string that RoomOpenHelper reads
                // back on later opens.
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            } else {
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            }
            if ((Object) db instanceof SQLiteDatabase) {
                // INSERT OR REPLACE on a fixed id keeps a single identity row even if this runs
                // again. The string must equal the first identity argument passed in
                // createOpenHelper.
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24909e7e48c3c3f75913a53f870ae671')");
            } else {
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24909e7e48c3c3f75913a53f870ae671')");
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Clears Room's FTS sync triggers before any migration step alters the tables.
            DBUtil.dropFtsSyncTriggers(db);
        }

        /**
         * Nothing is restored after migrations, because this schema declares no FTS tables or
         * triggers.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void dropAllTables(SupportSQLiteDatabase db) {
            // Drops the three data tables but leaves room_master_table, whose identity row
            // createAllTables later replaces.
            if ((Object) db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `asset`");
            } else {
                db.execSQL("DROP TABLE IF EXISTS `asset`");
            }
            if ((Object) db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `config`");
            } else {
                db.execSQL("DROP TABLE IF EXISTS `config`");
            }
            if ((Object) db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `downloadEventData`");
            } else {
                db.execSQL("DROP TABLE IF EXISTS `downloadEventData`");
            }
            // Callbacks hear about the destructive migration only after all three drops have run.
            // The loop is skipped when the callback list is null.
            if (DownloadsDb_Impl.this.mCallbacks != null) {
                int size = DownloadsDb_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    RoomDatabase.Callback callback = DownloadsDb_Impl.this.mCallbacks.get(i);
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onCreate(SupportSQLiteDatabase db) {
            // Runs each registered onCreate callback in list order when the file is first created.
            if (DownloadsDb_Impl.this.mCallbacks != null) {
                int size = DownloadsDb_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    RoomDatabase.Callback callback = DownloadsDb_Impl.this.mCallbacks.get(i);
                    callback.onCreate(db);
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onOpen(SupportSQLiteDatabase db) {
            // The handle is stored before invalidation tracking and open callbacks start, so
            // anything they trigger through this database uses the open connection.
            DownloadsDb_Impl.this.mDatabase = db;
            DownloadsDb_Impl.this.internalInitInvalidationTracker(db);
            if (DownloadsDb_Impl.this.mCallbacks != null) {
                int size = DownloadsDb_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    RoomDatabase.Callback callback = DownloadsDb_Impl.this.mCallbacks.get(i);
                    callback.onOpen(db);
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Builds the expected shape of each table and compares it with what TableInfo.read
            // finds in the file. The first table that differs ends validation with a message
            // showing both versions, and later tables are not checked. In each Column the fourth
            // argument is the primary-key position: 1 for the key column and 0 for the others.
            HashMap _columnsAsset = new HashMap(18);
            _columnsAsset.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 1, null, 1));
            _columnsAsset.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 0, null, 1));
            _columnsAsset.put("contentMetaData", new TableInfo.Column("contentMetaData", "TEXT", true, 0, null, 1));
            // The expected defaults, '' here and "0" for licenceExpiryDateFinal, mirror the
            // DEFAULT clauses in createAllTables and Migration1To2.
            _columnsAsset.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, "''", 1));
            _columnsAsset.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
            _columnsAsset.put("manifestUrl", new TableInfo.Column("manifestUrl", "TEXT", true, 0, null, 1));
            _columnsAsset.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, 1));
            _columnsAsset.put("downloadedBytes", new TableInfo.Column("downloadedBytes", "INTEGER", true, 0, null, 1));
            _columnsAsset.put("videoQuality", new TableInfo.Column("videoQuality", "TEXT", true, 0, null, 1));
            _columnsAsset.put("downloadState", new TableInfo.Column("downloadState", "TEXT", true, 0, null, 1));
            _columnsAsset.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, 1));
            _columnsAsset.put("licenseUrl", new TableInfo.Column("licenseUrl", "TEXT", true, 0, null, 1));
            _columnsAsset.put("keySetId", new TableInfo.Column("keySetId", "BLOB", true, 0, null, 1));
            _columnsAsset.put("licenseExpiryDateInUTC", new TableInfo.Column("licenseExpiryDateInUTC", "INTEGER", true, 0, null, 1));
            _columnsAsset.put("licenseContentDurationSec", new TableInfo.Column("licenseContentDurationSec", "INTEGER", true, 0, null, 1));
            _columnsAsset.put("licencePlaybackDurationSec", new TableInfo.Column("licencePlaybackDurationSec", "INTEGER", true, 0, null, 1));
            _columnsAsset.put("remainingPlaybackDurationSec", new TableInfo.Column("remainingPlaybackDurationSec", "INTEGER", true, 0, null, 1));
            _columnsAsset.put("licenceExpiryDateFinal", new TableInfo.Column("licenceExpiryDateFinal", "INTEGER", true, 0, "0", 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysAsset = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesAsset = new HashSet<>(0);
            TableInfo _infoAsset = new TableInfo("asset", _columnsAsset, _foreignKeysAsset, _indicesAsset);
            // TableInfo.equals compares columns, foreign keys and indices. An added, removed or
            // retyped column in the file therefore fails the check.
            TableInfo _existingAsset = TableInfo.read(db, "asset");
            if (!_infoAsset.equals(_existingAsset)) {
                // The message names the entity class and prints expected against found.
                // RoomOpenHelper reports this text when it refuses to open the file.
                return new RoomOpenHelper.ValidationResult(false, "asset(com.veltavo.player.downloadmanager.asset.infrastructure.database.models.AssetEntity).\n Expected:\n" + _infoAsset + "\n Found:\n" + _existingAsset);
            }
            HashMap _columnsConfig = new HashMap(3);
            _columnsConfig.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 1, null, 1));
            _columnsConfig.put("videoQuality", new TableInfo.Column("videoQuality", "TEXT", true, 0, null, 1));
            _columnsConfig.put("isCellularDownloadEnabled", new TableInfo.Column("isCellularDownloadEnabled", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesConfig = new HashSet<>(0);
            TableInfo _infoConfig = new TableInfo("config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
            TableInfo _existingConfig = TableInfo.read(db, "config");
            if (!_infoConfig.equals(_existingConfig)) {
                return new RoomOpenHelper.ValidationResult(false, "config(com.veltavo.player.downloadmanager.config.infrastructure.database.models.ConfigEntity).\n Expected:\n" + _infoConfig + "\n Found:\n" + _existingConfig);
            }
            HashMap _columnsDownloadEventData = new HashMap(6);
            _columnsDownloadEventData.put("downloadId", new TableInfo.Column("downloadId", "TEXT", true, 1, null, 1));
            _columnsDownloadEventData.put("hasInitiated", new TableInfo.Column("hasInitiated", "INTEGER", true, 0, null, 1));
            _columnsDownloadEventData.put("hasStarted", new TableInfo.Column("hasStarted", "INTEGER", true, 0, null, 1));
            _columnsDownloadEventData.put("quartile", new TableInfo.Column("quartile", "INTEGER", true, 0, null, 1));
            _columnsDownloadEventData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
            _columnsDownloadEventData.put("bytes", new TableInfo.Column("bytes", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysDownloadEventData = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesDownloadEventData = new HashSet<>(0);
            TableInfo _infoDownloadEventData = new TableInfo("downloadEventData", _columnsDownloadEventData, _foreignKeysDownloadEventData, _indicesDownloadEventData);
            TableInfo _existingDownloadEventData = TableInfo.read(db, "downloadEventData");
            if (!_infoDownloadEventData.equals(_existingDownloadEventData)) {
                return new RoomOpenHelper.ValidationResult(false, "downloadEventData(com.veltavo.player.downloadmanager.event.infrastructure.database.models.DownloadEventDataEntity).\n Expected:\n" + _infoDownloadEventData + "\n Found:\n" + _existingDownloadEventData);
            }
            // Reached only when all three tables match.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override // com.veltavo.player.downloadmanager.infrastructure.database.DownloadsDb
    public AssetDao getAssetDao() {
        // Double-checked lazy creation. The unsynchronized read makes later calls lock-free, and
        // the re-check inside synchronized(this) stops two first callers from building separate
        // DAOs.
        AssetDao dao = this.assetDao;
        if (dao != null) {
            return dao;
        }
        synchronized (this) {
            if (this.assetDao == null) {
                this.assetDao = new AssetDaoImpl(this);
            }
            return this.assetDao;
        }
    }

    @Override // com.veltavo.player.downloadmanager.infrastructure.database.DownloadsDb
    public ConfigDao getConfigDao() {
        // Same double-checked pattern as getAssetDao, caching a ConfigDaoImpl.
        ConfigDao dao = this.configDao;
        if (dao != null) {
            return dao;
        }
        synchronized (this) {
            if (this.configDao == null) {
                this.configDao = new ConfigDaoImpl(this);
            }
            return this.configDao;
        }
    }

    @Override // com.veltavo.player.downloadmanager.infrastructure.database.DownloadsDb
    public DownloadEventDao getEventDao() {
        // Same double-checked pattern, caching a DownloadEventDaoImpl.
        DownloadEventDao dao = this.eventDao;
        if (dao != null) {
            return dao;
        }
        synchronized (this) {
            if (this.eventDao == null) {
                this.eventDao = new DownloadEventDaoImpl(this);
            }
            return this.eventDao;
        }
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Refuses to run on the main thread unless main-thread queries are allowed, because the
        // deletes, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three DELETEs share one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `asset`");
            db.execSQL("DELETE FROM `config`");
            db.execSQL("DELETE FROM `downloadEventData`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a DELETE throws, and it rolls back if
            // setTransactionSuccessful was not reached.
            super.endTransaction();
            // A full WAL checkpoint copies pending pages into the main file before VACUUM compacts
            // it. The cursor is closed at once because only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so compaction is skipped when the caller
            // still holds an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and only the three base
        // tables are observed for changes.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "asset", "config", "downloadEventData");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first identity string must equal the one createAllTables writes. RoomOpenHelper
        // compares it with the stored value on open to catch a schema that changed without a
        // version bump.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenHelperDelegate(), "24909e7e48c3c3f75913a53f870ae671", "9de2097737cce6326f0c21aeecaf8b96");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The configured factory builds the real helper from the app context, the file name and
        // the RoomOpenHelper callback, so RoomOpenHelper drives all schema work.
        SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(configuration);
        return helper;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns fresh Migration instances on every call. The spec map is not read, because
        // Migration1To2 creates its own LicenceExpiryMigration.
        return Arrays.asList(new Migration1To2(), new Migration3To4());
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, so Room expects no AutoMigrationSpec instances from the builder.
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports, which Room
        // checks against the converters supplied at build time.
        HashMap daoMap = new HashMap();
        daoMap.put(AssetDao.class, AssetDaoImpl.getRequiredConverters());
        daoMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredConverters());
        daoMap.put(DownloadEventDao.class, DownloadEventDaoImpl.getRequiredConverters());
        return daoMap;
    }
}
