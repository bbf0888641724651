/*
 * Returns the storage domain's Koin modules by building a new StorageDomainModules on every call
 * and handing back its list.
 */
package com.veltavo.player.downloadmanager.storageinfo.di;

import com.veltavo.player.downloadmanager.storage.domain.di.StorageDomainModules;

import java.util.List;

import org.koin.core.module.Module;

public final class StorageInfoModule {
    public final List<Module> getModules() {
        return new StorageDomainModules().getModules();
    }
}
