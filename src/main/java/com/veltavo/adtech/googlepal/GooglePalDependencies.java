/*
 * Groups two dependencies handed over together: the core AdModule and a GooglePalAdapter.
 */
package com.veltavo.adtech.googlepal;

import com.veltavo.adtech.core.modules.CoreModule;
import com.veltavo.adtech.googlepal.adapter.GooglePalAdapter;

public interface GooglePalDependencies {

    CoreModule.AdModule getAdModule();

    GooglePalAdapter getAdapter();

}
