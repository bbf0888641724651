/*
 * Base Android Application that wires dependency injection and library setup. setupApplication
 * runs in the constructor. onCreate then starts Koin with the shared AppModules followed by the
 * subclass's app and feature modules, calls the parent onCreate, and finally initialises
 * libraries. Subclasses only supply the two module lists.
 */
package com.veltavo.plus;

import android.app.Application;
import android.content.Context;

import java.util.List;

import com.veltavo.luna.presentation.LocalizedApplication;
import com.veltavo.plus.di.AppModules;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

public abstract class BaseApplication extends LocalizedApplication implements AppInitializer {
    /**
     * Forwards to the interface's default implementation and passes this instance as the receiver;
     * initLibraries and setupApplication do the same.
     */
    public void startKoinWith(Context context, List<Module> list) {
        AppInitializer.DefaultImpls.startKoinWith(this, context, list);
    }

    public void initLibraries(Application application) {
        AppInitializer.DefaultImpls.initLibraries(this, application);
    }

    public void setupApplication(Application application) {
        AppInitializer.DefaultImpls.setupApplication(this, application);
    }

    public abstract List<Module> getAppModules();

    public abstract List<Module> getFeatureModules();

    /**
     * Runs during construction, before onCreate and before the framework has attached the
     * application's base context.
     */
    public BaseApplication() {
        setupApplication(this);
    }

    @Override
    public void onCreate() {
        // Modules are concatenated in order: shared AppModules, then getAppModules, then
        // getFeatureModules. Koin starts before super.onCreate, so the graph already exists when
        // the parent's onCreate runs.
        startKoinWith(this, CollectionsKt.plus(CollectionsKt.plus(AppModules.getModules(), getAppModules()), getFeatureModules()));
        super.onCreate();
        // Called only after the parent onCreate has finished, so the libraries start with Koin and
        // the parent already set up.
        initLibraries(this);
    }
}
