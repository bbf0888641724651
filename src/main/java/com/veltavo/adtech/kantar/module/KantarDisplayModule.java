/*
 * Exposes a display Size, a PublishSubject of KantarModuleEvent values and a release call.
 */
package com.veltavo.adtech.kantar.module;

import android.util.Size;

import io.reactivex.subjects.PublishSubject;

public interface KantarDisplayModule {

    Size getSize();

    PublishSubject<KantarModuleEvent> getSubject();

    void release();

}
