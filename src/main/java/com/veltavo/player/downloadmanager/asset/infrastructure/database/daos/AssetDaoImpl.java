/*
 * Keeps download assets in one SQLite table named asset through Room. Each AssetEntity is
 * flattened into a single eighteen-column row: its own ids, its download metadata, the nested
 * download state and the nested DRM licence. On read, the nesting is rebuilt from column nulls, so
 * a nested object comes back null only when every one of its columns is NULL. The constructor
 * builds the reusable adapters and shared statements for one RoomDatabase, and each write method
 * runs one of them inside a transaction. Reads come either as one-shot suspend calls (getAsset,
 * getAssets) or as Flows (observeAsset, observeAssets), which re-run the same bound query each
 * time the asset table changes.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.AssetEntity;
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.DownloadMetadataEntity;
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.DownloadStateEntity;
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.DrmLicenseEntity;
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.UpdatedAssetEntity;
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.UpdatedLicenceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * All reads and writes go through the single table asset, keyed in the WHERE clauses by contentId
 * or filtered by ownerId.
 */
public final class AssetDaoImpl implements AssetDao {
    /**
     * The database every statement, cursor and transaction in this class runs against; all
     * adapters below are created from it.
     */
    public final RoomDatabase __db;
    /**
     * Writes a whole AssetEntity with INSERT OR REPLACE, so inserting a row that clashes with an
     * existing key replaces that row instead of failing.
     */
    public final EntityInsertionAdapter<AssetEntity> __insertionAdapterOfAssetEntity;
    /**
     * Updates only the id, progress, byte counters and state columns of the row matching
     * contentId, leaving manifest, quality and licence columns as they were.
     */
    public final EntityDeletionOrUpdateAdapter<UpdatedAssetEntity> __updateAdapterOfUpdatedAssetEntity;
    /**
     * Updates only the state and licence columns of the row matching contentId, leaving progress,
     * byte counters, manifest and quality untouched.
     */
    public final EntityDeletionOrUpdateAdapter<UpdatedLicenceEntity> __updateAdapterOfUpdatedLicenceEntity;
    /**
     * Shared delete-by-contentId statement; deleteAsset acquires it and must release it after
     * every use so the next call can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAsset;
    /**
     * Shared statement that sets downloadState for one contentId; updateStatus acquires it and
     * releases it after every use.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateState;

    /**
     * Builds every adapter and shared statement up front against the given database, so each DAO
     * method only binds values and executes.
     */
    public AssetDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfAssetEntity = new EntityInsertionAdapter<AssetEntity>(database) {
            @Override
            public String createQuery() {
                // The column list fixes the bind positions: the bind method below must fill
                // positions 1 to 18 in exactly this order, or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `asset` (`contentId`,`ownerId`,`contentMetaData`,`uuid`,`progress`,`manifestUrl`,`totalBytes`,`downloadedBytes`,`videoQuality`,`downloadState`,`reason`,`licenseUrl`,`keySetId`,`licenseExpiryDateInUTC`,`licenseContentDurationSec`,`licencePlaybackDurationSec`,`remainingPlaybackDurationSec`,`licenceExpiryDateFinal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssetEntity assetEntity) {
                // Every nullable string is bound explicitly as NULL when absent, because a
                // statement may be reused and must not keep a value from an earlier bind.
                if (assetEntity.getContentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, assetEntity.getContentId());
                }
                if (assetEntity.getOwnerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, assetEntity.getOwnerId());
                }
                if (assetEntity.getContentMetaData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, assetEntity.getContentMetaData());
                }
                if (assetEntity.getUuid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, assetEntity.getUuid());
                }
                // The nested metadata fills positions 5 to 18; when it is null, the tail of this
                // method writes NULL into all fourteen of them.
                DownloadMetadataEntity downloadMetadata = assetEntity.getDownloadMetadata();
                if (downloadMetadata != null) {
                    // Progress is written as a long here, but the readers take it back with
                    // getInt, so values outside the int range would not survive a round trip.
                    statement.bindLong(5, downloadMetadata.getProgress());
                    if (downloadMetadata.getManifestUrl() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, downloadMetadata.getManifestUrl());
                    }
                    statement.bindLong(7, downloadMetadata.getTotalBytes());
                    statement.bindLong(8, downloadMetadata.getDownloadedBytes());
                    if (downloadMetadata.getVideoQuality() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, downloadMetadata.getVideoQuality());
                    }
                    // The download state occupies positions 10 and 11, and both become NULL when
                    // the state object itself is absent.
                    DownloadStateEntity downloadState = downloadMetadata.getDownloadState();
                    if (downloadState != null) {
                        if (downloadState.getDownloadState() == null) {
                            statement.bindNull(10);
                        } else {
                            statement.bindString(10, downloadState.getDownloadState());
                        }
                        if (downloadState.getReason() == null) {
                            statement.bindNull(11);
                        } else {
                            statement.bindString(11, downloadState.getReason());
                        }
                    } else {
                        statement.bindNull(10);
                        statement.bindNull(11);
                    }
                    // Licence fields take positions 12 to 18; the key set id is the only one
                    // stored as a blob, the rest are a string and numbers.
                    DrmLicenseEntity drmLicense = downloadMetadata.getDrmLicense();
                    if (drmLicense != null) {
                        if (drmLicense.getLicenseUrl() == null) {
                            statement.bindNull(12);
                        } else {
                            statement.bindString(12, drmLicense.getLicenseUrl());
                        }
                        if (drmLicense.getKeySetId() == null) {
                            statement.bindNull(13);
                        } else {
                            statement.bindBlob(13, drmLicense.getKeySetId());
                        }
                        statement.bindLong(14, drmLicense.getLicenseExpiryDateInUTC());
                        statement.bindLong(15, drmLicense.getLicenseContentDurationSec());
                        statement.bindLong(16, drmLicense.getLicencePlaybackDurationSec());
                        statement.bindLong(17, drmLicense.getRemainingPlaybackDurationSec());
                        // The boolean is stored as 1 or 0, and the readers turn any non-zero value
                        // back into true.
                        statement.bindLong(18, drmLicense.getLicenceExpiryDateFinal() ? 1L : 0L);
                        // Returning here skips the null-filling below, which is only for an absent
                        // licence or absent metadata.
                        return;
                    }
                    // With metadata present but no licence, positions 12 to 18 are all NULL, which
                    // is exactly the condition under which the readers rebuild drmLicense as null.
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    return;
                }
                // No metadata at all: positions 5 to 18 are NULL, so the readers' all-null check
                // rebuilds downloadMetadata as null for this row.
                statement.bindNull(5);
                statement.bindNull(6);
                statement.bindNull(7);
                statement.bindNull(8);
                statement.bindNull(9);
                statement.bindNull(10);
                statement.bindNull(11);
                statement.bindNull(12);
                statement.bindNull(13);
                statement.bindNull(14);
                statement.bindNull(15);
                statement.bindNull(16);
                statement.bindNull(17);
                statement.bindNull(18);
            }
        };
        this.__updateAdapterOfUpdatedAssetEntity = new EntityDeletionOrUpdateAdapter<UpdatedAssetEntity>(database) {
            @Override
            public String createQuery() {
                // contentId is set to the same value it is matched on, so the key never changes.
                // For example, updating contentId c1 with progress 40 rewrites only c1's progress,
                // byte and state columns.
                return "UPDATE OR ABORT `asset` SET `contentId` = ?,`progress` = ?,`totalBytes` = ?,`downloadedBytes` = ?,`downloadState` = ?,`reason` = ? WHERE `contentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UpdatedAssetEntity updatedAssetEntity) {
                // Position 1 is the SET value of contentId and position 7 below is the WHERE
                // value; both come from the same getter so they always match.
                if (updatedAssetEntity.getContentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, updatedAssetEntity.getContentId());
                }
                // The progress and byte counters are primitives, so they are bound without null
                // checks and always overwrite the stored values.
                statement.bindLong(2, updatedAssetEntity.getProgress());
                statement.bindLong(3, updatedAssetEntity.getTotalBytes());
                statement.bindLong(4, updatedAssetEntity.getDownloadedBytes());
                // A null state object clears both downloadState and reason to NULL rather than
                // keeping the old values.
                DownloadStateEntity downloadState = updatedAssetEntity.getDownloadState();
                if (downloadState != null) {
                    if (downloadState.getDownloadState() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, downloadState.getDownloadState());
                    }
                    if (downloadState.getReason() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, downloadState.getReason());
                    }
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                }
                // The WHERE position; a null contentId binds NULL, and contentId = NULL matches no
                // row in SQL, so nothing is updated.
                if (updatedAssetEntity.getContentId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, updatedAssetEntity.getContentId());
                }
            }
        };
        this.__updateAdapterOfUpdatedLicenceEntity = new EntityDeletionOrUpdateAdapter<UpdatedLicenceEntity>(database) {
            @Override
            public String createQuery() {
                // Writes state plus every licence column for one contentId, which lets a licence
                // refresh change state without touching download progress.
                return "UPDATE OR ABORT `asset` SET `contentId` = ?,`downloadState` = ?,`reason` = ?,`licenseUrl` = ?,`keySetId` = ?,`licenseExpiryDateInUTC` = ?,`licenseContentDurationSec` = ?,`licencePlaybackDurationSec` = ?,`remainingPlaybackDurationSec` = ?,`licenceExpiryDateFinal` = ? WHERE `contentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UpdatedLicenceEntity updatedLicenceEntity) {
                // Position 1 sets contentId to itself; position 11 at the end selects the row by
                // the same value.
                if (updatedLicenceEntity.getContentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, updatedLicenceEntity.getContentId());
                }
                // A null state object clears both downloadState and reason on the stored row.
                DownloadStateEntity downloadState = updatedLicenceEntity.getDownloadState();
                if (downloadState != null) {
                    if (downloadState.getDownloadState() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, downloadState.getDownloadState());
                    }
                    if (downloadState.getReason() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, downloadState.getReason());
                    }
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                }
                // A null licence object sets all seven licence columns to NULL, after which the
                // readers rebuild drmLicense as null for this row.
                DrmLicenseEntity drmLicense = updatedLicenceEntity.getDrmLicenseEntity();
                if (drmLicense != null) {
                    if (drmLicense.getLicenseUrl() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, drmLicense.getLicenseUrl());
                    }
                    if (drmLicense.getKeySetId() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindBlob(5, drmLicense.getKeySetId());
                    }
                    statement.bindLong(6, drmLicense.getLicenseExpiryDateInUTC());
                    statement.bindLong(7, drmLicense.getLicenseContentDurationSec());
                    statement.bindLong(8, drmLicense.getLicencePlaybackDurationSec());
                    statement.bindLong(9, drmLicense.getRemainingPlaybackDurationSec());
                    // The flag is stored as 1 or 0, matching the insert adapter's encoding.
                    statement.bindLong(10, drmLicense.getLicenceExpiryDateFinal() ? 1L : 0L);
                } else {
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                }
                // WHERE key, bound last to match the final placeholder in the query.
                if (updatedLicenceEntity.getContentId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, updatedLicenceEntity.getContentId());
                }
            }
        };
        this.__preparedStmtOfDeleteAsset = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes by exact contentId; a NULL bind matches nothing.
                return "DELETE FROM asset WHERE contentId = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM asset WHERE (? IS NULL OR ownerId = ?)";
            }
        };
        this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Changes only downloadState; reason and every other column keep their current
                // values.
                return "UPDATE asset SET downloadState = ? WHERE contentId = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE asset SET downloadState = ? WHERE (? IS NULL OR ownerId = ?)";
            }
        };
    }

    /**
     * Room asks the DAO for the type converters it needs; there are none, because every column
     * here maps to a string, number or blob directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAsset(final String contentId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = AssetDaoImpl.this.__preparedStmtOfDeleteAsset.acquire();
                // Bound before the transaction starts; binding does not touch the table, so no
                // locking is needed yet.
                String boundContentId = contentId;
                if (boundContentId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, boundContentId);
                }
                // The commit happens only if executeUpdateDelete returns normally; an exception
                // skips setTransactionSuccessful, so endTransaction rolls back.
                AssetDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    AssetDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AssetDaoImpl.this.__db.endTransaction();
                    // Release stays in the finally block so a failed delete still hands the shared
                    // statement back for the next call.
                    AssetDaoImpl.this.__preparedStmtOfDeleteAsset.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<AssetEntity> observeAsset(String contentId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM asset WHERE contentId = ?", 1);
        if (contentId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contentId);
        }
        // The table name list is what Room watches for invalidation; a change to any asset row,
        // not just this contentId, triggers a re-query.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"asset"}, new Callable<AssetEntity>() {
            @Override
            public AssetEntity call() throws Exception {
                // Executes with no copying of the cursor and no cancellation signal; each run
                // opens a fresh cursor over the shared bound query.
                Cursor cursor = DBUtil.query(AssetDaoImpl.this.__db, query, false, null);
                try {
                    // Column indexes are looked up by name, so the order of columns returned by
                    // SELECT * does not matter. A missing column throws instead of returning -1.
                    int contentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                    int ownerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int contentMetaDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contentMetaData");
                    int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int progressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int manifestUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "manifestUrl");
                    int totalBytesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                    int downloadedBytesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
                    int videoQualityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoQuality");
                    int downloadStateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadState");
                    int reasonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
                    int licenseUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseUrl");
                    int keySetIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keySetId");
                    int licenseExpiryDateInUTCColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseExpiryDateInUTC");
                    int licenseContentDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseContentDurationSec");
                    int licencePlaybackDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licencePlaybackDurationSec");
                    int remainingPlaybackDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "remainingPlaybackDurationSec");
                    int licenceExpiryDateFinalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenceExpiryDateFinal");
                    // Only the first row is read; with contentId as the filter, any further
                    // matching rows would be ignored.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(contentIdColumn) ? null : cursor.getString(contentIdColumn);
                        String owner = cursor.isNull(ownerIdColumn) ? null : cursor.getString(ownerIdColumn);
                        String contentMetaData = cursor.isNull(contentMetaDataColumn) ? null : cursor.getString(contentMetaDataColumn);
                        String uuid = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                        DownloadMetadataEntity downloadMetadata;
                        // Metadata is treated as absent only if all fourteen metadata columns are
                        // NULL. For example, a row inserted with null metadata gives null here,
                        // while a row with just progress set still builds an object.
                        if (cursor.isNull(progressColumn) && cursor.isNull(manifestUrlColumn) && cursor.isNull(totalBytesColumn) && cursor.isNull(downloadedBytesColumn) && cursor.isNull(videoQualityColumn) && cursor.isNull(downloadStateColumn) && cursor.isNull(reasonColumn) && cursor.isNull(licenseUrlColumn) && cursor.isNull(keySetIdColumn) && cursor.isNull(licenseExpiryDateInUTCColumn) && cursor.isNull(licenseContentDurationSecColumn) && cursor.isNull(licencePlaybackDurationSecColumn) && cursor.isNull(remainingPlaybackDurationSecColumn) && cursor.isNull(licenceExpiryDateFinalColumn)) {
                            downloadMetadata = null;
                        } else {
                            // Numeric fields are read without a null check because the entity
                            // takes primitives, so a NULL numeric column in an otherwise present
                            // group is read as whatever getInt or getLong returns for NULL.
                            int progress = cursor.getInt(progressColumn);
                            String manifestUrl = cursor.isNull(manifestUrlColumn) ? null : cursor.getString(manifestUrlColumn);
                            long totalBytes = cursor.getLong(totalBytesColumn);
                            long downloadedBytes = cursor.getLong(downloadedBytesColumn);
                            String videoQuality = cursor.isNull(videoQualityColumn) ? null : cursor.getString(videoQualityColumn);
                            // A state object is built if either column has a value. A stored state
                            // with a NULL reason yields a state entity whose reason is null, not a
                            // null state.
                            DownloadStateEntity downloadState = (cursor.isNull(downloadStateColumn) && cursor.isNull(reasonColumn)) ? null : new DownloadStateEntity(cursor.isNull(downloadStateColumn) ? null : cursor.getString(downloadStateColumn), cursor.isNull(reasonColumn) ? null : cursor.getString(reasonColumn));
                            // The licence is null only when all seven licence columns are NULL. A
                            // row with only licenseUrl set still gets a licence object, and its
                            // numeric fields are read straight from NULL columns; a non-zero flag
                            // becomes true.
                            DrmLicenseEntity drmLicense = (cursor.isNull(licenseUrlColumn) && cursor.isNull(keySetIdColumn) && cursor.isNull(licenseExpiryDateInUTCColumn) && cursor.isNull(licenseContentDurationSecColumn) && cursor.isNull(licencePlaybackDurationSecColumn) && cursor.isNull(remainingPlaybackDurationSecColumn) && cursor.isNull(licenceExpiryDateFinalColumn)) ? null : new DrmLicenseEntity(cursor.isNull(licenseUrlColumn) ? null : cursor.getString(licenseUrlColumn), cursor.isNull(keySetIdColumn) ? null : cursor.getBlob(keySetIdColumn), cursor.getLong(licenseExpiryDateInUTCColumn), cursor.getLong(licenseContentDurationSecColumn), cursor.getLong(licencePlaybackDurationSecColumn), cursor.getLong(remainingPlaybackDurationSecColumn), cursor.getInt(licenceExpiryDateFinalColumn) != 0);
                            // The constructor order (progress, manifest, state, licence, totals,
                            // downloaded, quality) differs from the column order, so arguments
                            // must follow the constructor, not the table.
                            downloadMetadata = new DownloadMetadataEntity(progress, manifestUrl, downloadState, drmLicense, totalBytes, downloadedBytes, videoQuality);
                        }
                        // AssetEntity takes id, owner, metadata, then contentMetaData and uuid,
                        // again not in column order.
                        return new AssetEntity(id, owner, downloadMetadata, contentMetaData, uuid);
                    }
                    // With no matching row the Flow emits null rather than skipping the emission.
                    return null;
                } finally {
                    // Each re-run closes its own cursor, but it must not release the query,
                    // because the next invalidation reuses it.
                    cursor.close();
                }
            }

            // The bound query is returned to Room's pool only when this callable is finalized,
            // since every re-run of the Flow needs it.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object getAsset(String contentId, Continuation<? super AssetEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM asset WHERE contentId = ?", 1);
        if (contentId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contentId);
        }
        // The cancellation signal lets Room abort the running query when the calling coroutine is
        // cancelled; the second argument false means no transaction is opened.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<AssetEntity>() {
            @Override
            public AssetEntity call() throws Exception {
                Cursor cursor = DBUtil.query(AssetDaoImpl.this.__db, query, false, null);
                try {
                    int contentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                    int ownerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int contentMetaDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contentMetaData");
                    int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int progressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int manifestUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "manifestUrl");
                    int totalBytesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                    int downloadedBytesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
                    int videoQualityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoQuality");
                    int downloadStateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadState");
                    int reasonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
                    int licenseUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseUrl");
                    int keySetIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keySetId");
                    int licenseExpiryDateInUTCColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseExpiryDateInUTC");
                    int licenseContentDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseContentDurationSec");
                    int licencePlaybackDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licencePlaybackDurationSec");
                    int remainingPlaybackDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "remainingPlaybackDurationSec");
                    int licenceExpiryDateFinalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenceExpiryDateFinal");
                    // As in observeAsset, only the first matching row is turned into an entity.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(contentIdColumn) ? null : cursor.getString(contentIdColumn);
                        String owner = cursor.isNull(ownerIdColumn) ? null : cursor.getString(ownerIdColumn);
                        String contentMetaData = cursor.isNull(contentMetaDataColumn) ? null : cursor.getString(contentMetaDataColumn);
                        String uuid = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                        DownloadMetadataEntity downloadMetadata;
                        // Same all-NULL rule: fourteen NULL metadata columns give a null
                        // downloadMetadata.
                        if (cursor.isNull(progressColumn) && cursor.isNull(manifestUrlColumn) && cursor.isNull(totalBytesColumn) && cursor.isNull(downloadedBytesColumn) && cursor.isNull(videoQualityColumn) && cursor.isNull(downloadStateColumn) && cursor.isNull(reasonColumn) && cursor.isNull(licenseUrlColumn) && cursor.isNull(keySetIdColumn) && cursor.isNull(licenseExpiryDateInUTCColumn) && cursor.isNull(licenseContentDurationSecColumn) && cursor.isNull(licencePlaybackDurationSecColumn) && cursor.isNull(remainingPlaybackDurationSecColumn) && cursor.isNull(licenceExpiryDateFinalColumn)) {
                            downloadMetadata = null;
                        } else {
                            int progress = cursor.getInt(progressColumn);
                            String manifestUrl = cursor.isNull(manifestUrlColumn) ? null : cursor.getString(manifestUrlColumn);
                            long totalBytes = cursor.getLong(totalBytesColumn);
                            long downloadedBytes = cursor.getLong(downloadedBytesColumn);
                            String videoQuality = cursor.isNull(videoQualityColumn) ? null : cursor.getString(videoQualityColumn);
                            // The state is null only when both downloadState and reason are NULL.
                            DownloadStateEntity downloadState = (cursor.isNull(downloadStateColumn) && cursor.isNull(reasonColumn)) ? null : new DownloadStateEntity(cursor.isNull(downloadStateColumn) ? null : cursor.getString(downloadStateColumn), cursor.isNull(reasonColumn) ? null : cursor.getString(reasonColumn));
                            // The licence is null only when all seven licence columns are NULL;
                            // otherwise any NULL numeric column is read through getLong or getInt
                            // directly.
                            DrmLicenseEntity drmLicense = (cursor.isNull(licenseUrlColumn) && cursor.isNull(keySetIdColumn) && cursor.isNull(licenseExpiryDateInUTCColumn) && cursor.isNull(licenseContentDurationSecColumn) && cursor.isNull(licencePlaybackDurationSecColumn) && cursor.isNull(remainingPlaybackDurationSecColumn) && cursor.isNull(licenceExpiryDateFinalColumn)) ? null : new DrmLicenseEntity(cursor.isNull(licenseUrlColumn) ? null : cursor.getString(licenseUrlColumn), cursor.isNull(keySetIdColumn) ? null : cursor.getBlob(keySetIdColumn), cursor.getLong(licenseExpiryDateInUTCColumn), cursor.getLong(licenseContentDurationSecColumn), cursor.getLong(licencePlaybackDurationSecColumn), cursor.getLong(remainingPlaybackDurationSecColumn), cursor.getInt(licenceExpiryDateFinalColumn) != 0);
                            downloadMetadata = new DownloadMetadataEntity(progress, manifestUrl, downloadState, drmLicense, totalBytes, downloadedBytes, videoQuality);
                        }
                        return new AssetEntity(id, owner, downloadMetadata, contentMetaData, uuid);
                    }
                    return null;
                } finally {
                    cursor.close();
                    // Unlike the Flow readers, this query runs once, so it goes back to the pool
                    // as soon as the cursor is closed.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertProgress(final UpdatedAssetEntity updatedAssetEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AssetDaoImpl.this.__db.beginTransaction();
                try {
                    // The affected-row count returned by handle is discarded, so callers cannot
                    // tell whether a row was updated.
                    AssetDaoImpl.this.__updateAdapterOfUpdatedAssetEntity.handle(updatedAssetEntity);
                    AssetDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AssetDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<AssetEntity>> observeAssets(String ownerId) {
        // The same owner value fills both placeholders. With NULL, the first test is true and
        // every row matches; with a value such as o1, the first test is false and only rows with
        // ownerId o1 match.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM asset WHERE (? IS NULL OR ownerId = ?)", 2);
        if (ownerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, ownerId);
        }
        if (ownerId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, ownerId);
        }
        // Each emission is a fresh list built from a new cursor; the bound query is kept for the
        // next re-run.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"asset"}, new Callable<List<AssetEntity>>() {
            @Override
            public List<AssetEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(AssetDaoImpl.this.__db, query, false, null);
                try {
                    int contentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                    int ownerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int contentMetaDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contentMetaData");
                    int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int progressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int manifestUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "manifestUrl");
                    int totalBytesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                    int downloadedBytesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
                    int videoQualityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoQuality");
                    int downloadStateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadState");
                    int reasonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
                    int licenseUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseUrl");
                    int keySetIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keySetId");
                    int licenseExpiryDateInUTCColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseExpiryDateInUTC");
                    int licenseContentDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseContentDurationSec");
                    int licencePlaybackDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licencePlaybackDurationSec");
                    int remainingPlaybackDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "remainingPlaybackDurationSec");
                    int licenceExpiryDateFinalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenceExpiryDateFinal");
                    // The list is presized to the row count so filling it does not reallocate.
                    ArrayList<AssetEntity> assets = new ArrayList<>(cursor.getCount());
                    // moveToNext starts before the first row, so every row is visited; an empty
                    // result gives an empty list, never null.
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(contentIdColumn) ? null : cursor.getString(contentIdColumn);
                        String owner = cursor.isNull(ownerIdColumn) ? null : cursor.getString(ownerIdColumn);
                        String contentMetaData = cursor.isNull(contentMetaDataColumn) ? null : cursor.getString(contentMetaDataColumn);
                        String uuid = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                        DownloadMetadataEntity downloadMetadata;
                        // Same fourteen-column all-NULL rule as the single-row readers, applied
                        // per row.
                        if (cursor.isNull(progressColumn) && cursor.isNull(manifestUrlColumn) && cursor.isNull(totalBytesColumn) && cursor.isNull(downloadedBytesColumn) && cursor.isNull(videoQualityColumn) && cursor.isNull(downloadStateColumn) && cursor.isNull(reasonColumn) && cursor.isNull(licenseUrlColumn) && cursor.isNull(keySetIdColumn) && cursor.isNull(licenseExpiryDateInUTCColumn) && cursor.isNull(licenseContentDurationSecColumn) && cursor.isNull(licencePlaybackDurationSecColumn) && cursor.isNull(remainingPlaybackDurationSecColumn) && cursor.isNull(licenceExpiryDateFinalColumn)) {
                            downloadMetadata = null;
                        } else {
                            int progress = cursor.getInt(progressColumn);
                            String manifestUrl = cursor.isNull(manifestUrlColumn) ? null : cursor.getString(manifestUrlColumn);
                            long totalBytes = cursor.getLong(totalBytesColumn);
                            long downloadedBytes = cursor.getLong(downloadedBytesColumn);
                            String videoQuality = cursor.isNull(videoQualityColumn) ? null : cursor.getString(videoQualityColumn);
                            // A state entity is built when either downloadState or reason is
                            // non-NULL.
                            DownloadStateEntity downloadState = (cursor.isNull(downloadStateColumn) && cursor.isNull(reasonColumn)) ? null : new DownloadStateEntity(cursor.isNull(downloadStateColumn) ? null : cursor.getString(downloadStateColumn), cursor.isNull(reasonColumn) ? null : cursor.getString(reasonColumn));
                            // The licence is rebuilt per row, null only when all seven of its
                            // columns are NULL.
                            DrmLicenseEntity drmLicense = (cursor.isNull(licenseUrlColumn) && cursor.isNull(keySetIdColumn) && cursor.isNull(licenseExpiryDateInUTCColumn) && cursor.isNull(licenseContentDurationSecColumn) && cursor.isNull(licencePlaybackDurationSecColumn) && cursor.isNull(remainingPlaybackDurationSecColumn) && cursor.isNull(licenceExpiryDateFinalColumn)) ? null : new DrmLicenseEntity(cursor.isNull(licenseUrlColumn) ? null : cursor.getString(licenseUrlColumn), cursor.isNull(keySetIdColumn) ? null : cursor.getBlob(keySetIdColumn), cursor.getLong(licenseExpiryDateInUTCColumn), cursor.getLong(licenseContentDurationSecColumn), cursor.getLong(licencePlaybackDurationSecColumn), cursor.getLong(remainingPlaybackDurationSecColumn), cursor.getInt(licenceExpiryDateFinalColumn) != 0);
                            downloadMetadata = new DownloadMetadataEntity(progress, manifestUrl, downloadState, drmLicense, totalBytes, downloadedBytes, videoQuality);
                        }
                        // Rows are added in cursor order; the query has no ORDER BY, so the order
                        // is whatever SQLite returns.
                        assets.add(new AssetEntity(id, owner, downloadMetadata, contentMetaData, uuid));
                    }
                    return assets;
                } finally {
                    cursor.close();
                }
            }

            // The query is released only when this callable is finalized, because every
            // invalidation re-runs it.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void executeQuery(UpdatedLicenceEntity updatedLicenceEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Only state and licence columns change; as with every UPDATE here, an unknown
            // contentId updates zero rows silently.
            this.__updateAdapterOfUpdatedLicenceEntity.handle(updatedLicenceEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object updateStatus(final String downloadState, final String contentId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = AssetDaoImpl.this.__preparedStmtOfUpdateState.acquire();
                String boundDownloadState = downloadState;
                // A null state writes NULL into downloadState, so readers see a state object only
                // if reason is still set.
                if (boundDownloadState == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, boundDownloadState);
                }
                String boundContentId = contentId;
                // A null contentId matches no row, so the update does nothing.
                if (boundContentId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, boundContentId);
                }
                AssetDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    AssetDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AssetDaoImpl.this.__db.endTransaction();
                    // Released after endTransaction so the shared statement is returned even if
                    // the update threw.
                    AssetDaoImpl.this.__preparedStmtOfUpdateState.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAsset(final AssetEntity assetEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AssetDaoImpl.this.__db.beginTransaction();
                try {
                    // Null nested objects are written as NULL column groups, which the readers
                    // later turn back into null nested objects.
                    AssetDaoImpl.this.__insertionAdapterOfAssetEntity.insert(assetEntity);
                    AssetDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AssetDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAssets(String ownerId, Continuation<? super List<AssetEntity>> continuation) {
        // Both placeholders get the same value; a NULL makes the WHERE true for every row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM asset WHERE (? IS NULL OR ownerId = ?)", 2);
        if (ownerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, ownerId);
        }
        if (ownerId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, ownerId);
        }
        // Runs outside a transaction, and can be cancelled together with the calling coroutine.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<AssetEntity>>() {
            @Override
            public List<AssetEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(AssetDaoImpl.this.__db, query, false, null);
                try {
                    int contentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                    int ownerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int contentMetaDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contentMetaData");
                    int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int progressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int manifestUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "manifestUrl");
                    int totalBytesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                    int downloadedBytesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
                    int videoQualityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoQuality");
                    int downloadStateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadState");
                    int reasonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
                    int licenseUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseUrl");
                    int keySetIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keySetId");
                    int licenseExpiryDateInUTCColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseExpiryDateInUTC");
                    int licenseContentDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseContentDurationSec");
                    int licencePlaybackDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licencePlaybackDurationSec");
                    int remainingPlaybackDurationSecColumn = CursorUtil.getColumnIndexOrThrow(cursor, "remainingPlaybackDurationSec");
                    int licenceExpiryDateFinalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenceExpiryDateFinal");
                    // Presized from the row count; zero rows yield an empty list.
                    ArrayList<AssetEntity> assets = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(contentIdColumn) ? null : cursor.getString(contentIdColumn);
                        String owner = cursor.isNull(ownerIdColumn) ? null : cursor.getString(ownerIdColumn);
                        String contentMetaData = cursor.isNull(contentMetaDataColumn) ? null : cursor.getString(contentMetaDataColumn);
                        String uuid = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                        DownloadMetadataEntity downloadMetadata;
                        // A row is given null metadata only when all fourteen metadata columns are
                        // NULL.
                        if (cursor.isNull(progressColumn) && cursor.isNull(manifestUrlColumn) && cursor.isNull(totalBytesColumn) && cursor.isNull(downloadedBytesColumn) && cursor.isNull(videoQualityColumn) && cursor.isNull(downloadStateColumn) && cursor.isNull(reasonColumn) && cursor.isNull(licenseUrlColumn) && cursor.isNull(keySetIdColumn) && cursor.isNull(licenseExpiryDateInUTCColumn) && cursor.isNull(licenseContentDurationSecColumn) && cursor.isNull(licencePlaybackDurationSecColumn) && cursor.isNull(remainingPlaybackDurationSecColumn) && cursor.isNull(licenceExpiryDateFinalColumn)) {
                            downloadMetadata = null;
                        } else {
                            int progress = cursor.getInt(progressColumn);
                            String manifestUrl = cursor.isNull(manifestUrlColumn) ? null : cursor.getString(manifestUrlColumn);
                            long totalBytes = cursor.getLong(totalBytesColumn);
                            long downloadedBytes = cursor.getLong(downloadedBytesColumn);
                            String videoQuality = cursor.isNull(videoQualityColumn) ? null : cursor.getString(videoQualityColumn);
                            DownloadStateEntity downloadState = (cursor.isNull(downloadStateColumn) && cursor.isNull(reasonColumn)) ? null : new DownloadStateEntity(cursor.isNull(downloadStateColumn) ? null : cursor.getString(downloadStateColumn), cursor.isNull(reasonColumn) ? null : cursor.getString(reasonColumn));
                            // The licence flag column is decoded as non-zero equals true,
                            // mirroring the 1 or 0 the writers store.
                            DrmLicenseEntity drmLicense = (cursor.isNull(licenseUrlColumn) && cursor.isNull(keySetIdColumn) && cursor.isNull(licenseExpiryDateInUTCColumn) && cursor.isNull(licenseContentDurationSecColumn) && cursor.isNull(licencePlaybackDurationSecColumn) && cursor.isNull(remainingPlaybackDurationSecColumn) && cursor.isNull(licenceExpiryDateFinalColumn)) ? null : new DrmLicenseEntity(cursor.isNull(licenseUrlColumn) ? null : cursor.getString(licenseUrlColumn), cursor.isNull(keySetIdColumn) ? null : cursor.getBlob(keySetIdColumn), cursor.getLong(licenseExpiryDateInUTCColumn), cursor.getLong(licenseContentDurationSecColumn), cursor.getLong(licencePlaybackDurationSecColumn), cursor.getLong(remainingPlaybackDurationSecColumn), cursor.getInt(licenceExpiryDateFinalColumn) != 0);
                            downloadMetadata = new DownloadMetadataEntity(progress, manifestUrl, downloadState, drmLicense, totalBytes, downloadedBytes, videoQuality);
                        }
                        // Each row becomes one AssetEntity with the same argument order as in the
                        // single-row readers.
                        assets.add(new AssetEntity(id, owner, downloadMetadata, contentMetaData, uuid));
                    }
                    return assets;
                } finally {
                    cursor.close();
                    // Released here because this query runs only once, unlike the Flow variant,
                    // which keeps it until finalization.
                    query.release();
                }
            }
        }, continuation);
    }
}
