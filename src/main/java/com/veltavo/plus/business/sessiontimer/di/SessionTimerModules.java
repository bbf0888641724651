/*
 * Gathers the Koin modules of the session timer feature into one list, built once when the class
 * loads. The list joins, in order, the domain session timer module, the data modules, the state
 * module and the view model module, so a caller can register all of them with Koin in one step.
 */
package com.veltavo.plus.business.sessiontimer.di;

import com.veltavo.plus.business.sessiontimer.data.di.SessionTimerModule;
import com.veltavo.plus.business.sessiontimer.domain.di.SessionTimerModuleKt;
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.di.SessionTimerViewModelModule;
import com.veltavo.plus.features.sessiontimer.state.di.SessionTimerStateModule;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

public final class SessionTimerModules {
    /**
     * Each plus call returns a new list, so the order of the final list follows the order of the
     * joins: domain first, view model last.
     */
    public static final List<Module> modules = CollectionsKt.plus(CollectionsKt.plus(SessionTimerModuleKt.getSessionTimerModule().plus(SessionTimerModule.getModules()), SessionTimerStateModule.getModule()), SessionTimerViewModelModule.getModule());

    public static final List<Module> getModules() {
        return modules;
    }
}
