/*
 * Adds the following to the segment source: a workspace id setter, release, and subscribing to an
 * Observable of ModuleOutputEvent.
 */
package com.veltavo.adtech.permutive.module;

import com.veltavo.adtech.permutive.PermutiveSegmentSource;

import io.reactivex.Observable;

public interface PermutiveModule extends PermutiveSegmentSource {

    void setWorkspaceId(String workspaceId);

    void release();

    void subscribe(Observable<ModuleOutputEvent> observer);

}
