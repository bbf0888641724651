/*
 * Fetches profiles as an RxJava Single list; the nested Defaults helper fills in forceRefresh when
 * a caller omits it.
 */
package com.veltavo.plus.common.profile.domain.usecases;

import com.veltavo.plus.common.profile.domain.models.Profile;

import io.reactivex.Single;

import java.util.List;

public interface ProfileListUseCase {

    /* Default-argument helper: bit 0 of the mask selects the default for forceRefresh. */
    public static final class Defaults {
        public static Single invoke$default(ProfileListUseCase useCase, boolean forceRefresh, int mask, Object superCall) {
            if (superCall == null) {
                // With mask 1 the passed flag is ignored and fetchProfiles(false) runs; with mask
                // 0 the caller's flag passes through unchanged. A non-null superCall always throws
                // instead.
                if ((mask & 1) != 0) {
                    forceRefresh = false;
                }
                return useCase.fetchProfiles(forceRefresh);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
        }
    }

    Single<List<Profile>> fetchProfiles(boolean forceRefresh);
}
