/*
 * Assembles the data-layer and domain Koin modules into one list during static initialization:
 * connectivity, config, persistence, offline support, profile, entitlements, image,
 * picture-in-picture, logout and events. Each CollectionsKt.plus step returns a new list with the
 * next module appended, and the local variable is reassigned to it. The result keeps the order of
 * the calls and is stored once in the final field. getModules hands that same instance to every
 * caller.
 */
package com.veltavo.plus.di.modules;

import java.util.List;

import com.veltavo.plus.business.profile.domain.di.BusinessProfileDomainModule;
import com.veltavo.plus.config.data.persistence.di.ConfigPersistenceModule;
import com.veltavo.plus.config.data.servants.di.ConfigServantsModule;
import com.veltavo.plus.connectivity.data.infrastructure.di.ConnectivityInfrastructureModule;
import com.veltavo.plus.data.DataModule;
import com.veltavo.plus.downloads.downloadssupport.data.persistence.di.DownloadsSupportPersistenceModule;
import com.veltavo.plus.downloads.offlinesupport.data.OfflineSupportDataModule;
import com.veltavo.plus.events.di.module.EventsDispatchModule;
import com.veltavo.plus.events.di.module.EventsModule;
import com.veltavo.plus.image.data.di.ImageDataModule;
import com.veltavo.plus.logout.data.persistence.di.LogoutPersistenceModule;
import com.veltavo.plus.navigation.data.persistence.di.NavigationPersistenceModule;
import com.veltavo.plus.offlinesupport.domain.di.OfflineSupportDomainModule;
import com.veltavo.plus.pip.data.di.PipDataModule;
import com.veltavo.plus.pip.domain.di.PipDomainModule;
import com.veltavo.plus.profile.data.ProfileDataModule;
import com.veltavo.plus.user.entitlements.data.EntitlementsDataModule;
import com.veltavo.plus.user.me.data.MeDataExtraModule;
import com.veltavo.plus.user.me.data.MeDataModule;

import kotlin.collections.CollectionsKt;
import org.koin.core.module.Module;

/**
 * Represents a list of modules to be loaded in the Koin container
 */
public final class DataModules {
    static {
        // This first step differs from the rest. The connectivity and config-servants modules are
        // joined by calling plus on the Koin Module itself. That call must yield a collection,
        // since CollectionsKt.plus takes it as its first argument, and the downloads-support
        // persistence module is then appended to it.
        List<Module> dataModules = CollectionsKt.plus(ConnectivityInfrastructureModule.getModule().plus(ConfigServantsModule.getModule()), DownloadsSupportPersistenceModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, OfflineSupportDataModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, DataModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, ConfigPersistenceModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, EntitlementsDataModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, NavigationPersistenceModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, ProfileDataModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, MeDataModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, OfflineSupportDomainModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, ImageDataModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, MeDataExtraModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, PipDataModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, PipDomainModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, LogoutPersistenceModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, BusinessProfileDomainModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, EventsModule.getModule());
        dataModules = CollectionsKt.plus(dataModules, EventsDispatchModule.getModule());
        // Assigning the final field before its declaration is legal Java, because it is a plain
        // assignment and not a read. The static block runs once, at class initialization.
        modules = dataModules;
    }
    
    public static final List<Module> modules;
    
    
    /**
     * Returns the list built in the static block as is; it is not copied per call.
     */
    public static final List<Module> getModules() {
        return DataModules.modules;
    }
}
