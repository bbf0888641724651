/*
 * Profile data access in two styles: flows that observe the profile list, the active selection and
 * the selected profile, and suspending calls that change or fetch profiles. Each suspending call
 * completes through its Continuation with a Kotlin Result, so success and failure arrive as a
 * value rather than only as the return type.
 */
package com.veltavo.plus.business.profile.data.api;

import com.veltavo.plus.business.profile.data.models.Profile;
import com.veltavo.plus.business.profile.data.models.ProfileSelection;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ProfileApi {


    /**
     * Flow for list of profiles
     */
    public abstract Flow<List<Profile>> getProfileListFlow();

    /**
     * Emits a ProfileSelection, a different type from the Profile emitted by
     * getSelectedProfileFlow.
     */
    public abstract Flow<ProfileSelection> getActiveProfileFlow();

    public abstract Flow<Profile> getSelectedProfileFlow();

    public abstract Object updateProfiles(List<Profile> profiles, Continuation<? super Result<Unit>> continuation);

    public abstract Object clearProfiles(Continuation<? super Result<Unit>> continuation);

    public abstract Object deleteProfile(String profileId, Continuation<? super Result<Unit>> continuation);

    public abstract Object saveProfiles(List<Profile> profiles, Continuation<? super Result<Unit>> continuation);

    public abstract Object fetchProfiles(Continuation<? super Result<? extends List<Profile>>> continuation);

    public abstract Object fetchActiveProfile(Continuation<? super Result<Profile>> continuation);
}
