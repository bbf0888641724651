/*
 * Reads and writes user attributes per profile id through RxJava: player data is read as a Single
 * and updated or removed as Completables. Two older methods work with string-list preferences and
 * are marked deprecated at WARNING level. Callers of those two still compile, but the compiler
 * warns them and points to the named replacements.
 */
package com.veltavo.luna.domain.usecases.user;

import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate;
import com.veltavo.luna.core.models.data.PlayerUserData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;

public interface UserAttributesUseCase {
    @kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "Use getPlayerUserAttributes() to retrieve new user preferences format", replaceWith = @ReplaceWith(expression = "getPlayerUserAttributes()", imports = {}))
    Single<List<String>> getUserPreferences();

    /**
     * Reads player attributes for one profile id.
     */
    Single<PlayerUserData> getPlayerAttributes(String profileId);

    /**
     * Removes stored attributes for the given profile id.
     */
    Completable removePlayerAttribute(String profileId);

    /**
     * Writes a PlayerUserAttributesUpdate for one profile id; by contrast, the deprecated
     * updateUserPreferences takes only a language string and no profile.
     */
    Completable updatePlayerAttributes(String profileId, PlayerUserAttributesUpdate playerUserAttributesUpdate);

    @kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "Use updatePlayerUserAttributes() to update with new user preferences format", replaceWith = @ReplaceWith(expression = "updatePlayerUserAttributes()", imports = {}))
    Completable updateUserPreferences(String language);
}
