/*
 * Gathers the dialog Koin modules into one list: the dialog state qualifiers module first, then
 * the failed payment dialog module.
 */
package com.veltavo.plus.presentation.dialogs.di;

import com.veltavo.plus.presentation.dialogs.state.di.DialogStateQualifiers;
import com.veltavo.plus.presentation.dialogs.viewmodels.di.FailedPaymentDialogModule;

import org.koin.core.module.Module;

import java.util.List;

public final class DialogModules {
    /**
     * Built once, when the class is initialized, and the same list instance is returned by every
     * call to getModules.
     */
    public static final List<Module> modules = DialogStateQualifiers.getModule()
            .plus(FailedPaymentDialogModule.getModule());

    public static final List<Module> getModules() {
        return modules;
    }
}
