/*
 * Room database type for the download manager. It exposes one DAO accessor each for assets, config
 * and download event data; DownloadsDb_Impl supplies the schema and the DAO instances.
 */
package com.veltavo.player.downloadmanager.infrastructure.database;

import androidx.room.RoomDatabase;

import com.veltavo.player.downloadmanager.asset.infrastructure.database.daos.AssetDao;
import com.veltavo.player.downloadmanager.config.infrastructure.database.daos.ConfigDao;
import com.veltavo.player.downloadmanager.event.infrastructure.database.daos.DownloadEventDao;

public abstract class DownloadsDb extends RoomDatabase {
    public abstract AssetDao getAssetDao();

    public abstract ConfigDao getConfigDao();

    public abstract DownloadEventDao getEventDao();
}
