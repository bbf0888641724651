/*
 * Player plugin factory whose id is its own full class name, built through Kotlin reflection;
 * every createPluginInstance call returns a new CastMetadataPlugin and ignores the config passed
 * in.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin;

import com.veltavo.videoplayer.common.plugin.Plugin.PluginConfig;

import kotlin.jvm.internal.Reflection;

public final class CastConfigPlugin2 implements com.veltavo.luna.plugins.player.PlayerPluginFactory<Object> {
    public CastConfigPlugin2() {
        // created only for the side effects of its constructor
        new CastConfigInitializer();
    }

    @Override
    public String getId() {
        return org.koin.ext.KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(CastConfigPlugin2.class));
    }

    @Override
    public CastMetadataPlugin createPluginInstance(PluginConfig config) {
        return new CastMetadataPlugin();
    }
}
