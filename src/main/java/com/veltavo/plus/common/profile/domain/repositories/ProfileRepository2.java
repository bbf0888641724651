/*
 * Profile storage contract mixing async styles: suspending active-profile-id lookup, a Flow of
 * that id, an RxJava Single for saving a Profile, and a suspending update yielding kotlin
 * Result<Unit>.
 */
package com.veltavo.plus.common.profile.domain.repositories;

import com.veltavo.plus.common.profile.domain.models.Profile;

import io.reactivex.Single;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ProfileRepository2 {
    Object getActiveProfileId(Continuation<? super String> continuation);

    Flow<String> observeActiveProfileId();

    Single<Profile> saveProfile(Profile profile);

    Object updateProfile(String profileId, String value, Continuation<? super Result<Unit>> continuation);
}
