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
        // The chain starts from a module-plus-module call, giving connectivity first, then config
        // servants, then downloads support persistence; all later modules follow in call order.
        List<Module> modules3 = CollectionsKt.plus(ConnectivityInfrastructureModule.getModule().plus(ConfigServantsModule.getModule()), DownloadsSupportPersistenceModule.getModule());
        List<Module> modules4 = CollectionsKt.plus(modules3, OfflineSupportDataModule.getModule());
        // The order of the list is the order modules are handed to Koin, so moving entries can
        // change which definition wins if two modules declare the same type.
        List<Module> modules5 = CollectionsKt.plus(modules4, DataModule.getModule());
        List<Module> modules6 = CollectionsKt.plus(modules5, ConfigPersistenceModule.getModule());
        List<Module> modules7 = CollectionsKt.plus(modules6, EntitlementsDataModule.getModule());
        List<Module> modules8 = CollectionsKt.plus(modules7, NavigationPersistenceModule.getModule());
        List<Module> modules9 = CollectionsKt.plus(modules8, ProfileDataModule.getModule());
        List<Module> modules10 = CollectionsKt.plus(modules9, MeDataModule.getModule());
        List<Module> modules11 = CollectionsKt.plus(modules10, OfflineSupportDomainModule.getModule());
        List<Module> modules12 = CollectionsKt.plus(modules11, ImageDataModule.getModule());
        List<Module> modules13 = CollectionsKt.plus(modules12, MeDataExtraModule.getModule());
        List<Module> modules14 = CollectionsKt.plus(modules13, PipDataModule.getModule());
        List<Module> modules15 = CollectionsKt.plus(modules14, PipDomainModule.getModule());
        List<Module> modules16 = CollectionsKt.plus(modules15, LogoutPersistenceModule.getModule());
        List<Module> modules17 = CollectionsKt.plus(modules16, BusinessProfileDomainModule.getModule());
        List<Module> modules18 = CollectionsKt.plus(modules17, EventsModule.getModule());
        List<Module> modules19 = CollectionsKt.plus(modules18, EventsDispatchModule.getModule());
        // Set exactly once when the class initializes; there is no way to rebuild or extend it
        // afterwards.
        modules = modules19;
    }
    
    public static final List<Module> modules;
    
    
    public static final List<Module> getModules() {
        return DataModules.modules;
    }
}
