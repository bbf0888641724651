package com.veltavo.luna.domain.usecases.user;

import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate;
import com.veltavo.luna.core.models.data.PlayerUserData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;

/**
 * User attributes: the newer per-item player attributes, plus deprecated flat preferences.
 */
public interface UserAttributesUseCase {
    /**
     * Deprecated with a warning only; the replacement name given does not match
     * getPlayerAttributes below.
     */
    @kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "Use getPlayerUserAttributes() to retrieve new user preferences format", replaceWith = @ReplaceWith(expression = "getPlayerUserAttributes()", imports = {}))
    Single<List<String>> getUserPreferences();

    /**
     * Reads player attributes for one item id.
     */
    Single<PlayerUserData> getPlayerAttributes(String str);

    /**
     * Removes stored attributes for the given id.
     */
    Completable removePlayerAttribute(String str);

    Completable updatePlayerAttributes(String str, PlayerUserAttributesUpdate playerUserAttributesUpdate);

    /**
     * Deprecated with a warning only; the replacement name given does not match
     * updatePlayerAttributes.
     */
    @kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "Use updatePlayerUserAttributes() to update with new user preferences format", replaceWith = @ReplaceWith(expression = "updatePlayerUserAttributes()", imports = {}))
    Completable updateUserPreferences(String str);
}
