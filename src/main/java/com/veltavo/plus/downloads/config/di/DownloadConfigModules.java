/*
 * Exposes one Koin module list, built once at class load by combining the downloads config module
 * with the config data module; getModules returns that same list.
 */
package com.veltavo.plus.downloads.config.di;

import com.veltavo.plus.downloads.config.data.di.ConfigQualifiersKt;
import com.veltavo.plus.downloads.config.domain.di.DownloadsConfigModuleKt;

import java.util.List;

import org.koin.core.module.Module;

public final class DownloadConfigModules {
    public static final List<Module> modules = DownloadsConfigModuleKt.getDownloadsConfigModule().plus(ConfigQualifiersKt.getConfigDataModule());

    public static final List<Module> getModules() {
        return modules;
    }
}
