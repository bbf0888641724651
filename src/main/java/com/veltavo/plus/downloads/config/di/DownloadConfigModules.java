package com.veltavo.plus.downloads.config.di;

import com.veltavo.plus.downloads.config.data.di.ConfigQualifiers;
import com.veltavo.plus.downloads.config.domain.di.DownloadsConfigModule;

import java.util.List;

import org.koin.core.module.Module;

/**
 * Koin modules for download config, exposed as one list.
 */
public final class DownloadConfigModules {
    /**
     * Built once when the class loads from the config module and the qualifiers module.
     */
    public static final List<Module> modules = DownloadsConfigModule.getModule().h(ConfigQualifiers.getModule());

    public static final List<Module> getModules() {
        return modules;
    }
}
