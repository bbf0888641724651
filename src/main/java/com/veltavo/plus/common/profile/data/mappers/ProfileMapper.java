/*
 * Converts between the Profile model and the LegacyProfile model in both directions. Each method
 * accepts null and then fills every field from a default: some strings become empty, and most
 * other optional fields stay null. The two directions are not mirror images. Each one defaults the
 * lock flag differently, fills business ids differently, and passes values the other side does not
 * send back. A round trip can therefore change the data.
 */
package com.veltavo.plus.common.profile.data.mappers;

import com.veltavo.plus.business.profile.domain.models.BusinessProfile;
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile;
import com.veltavo.plus.common.profile.domain.models.Profile;
import com.veltavo.plus.common.profile.domain.models.ProfileMode;
import com.veltavo.plus.common.profile.domain.models.ProfileType;

import java.util.List;

public final class ProfileMapper {
    /**
     * Builds a LegacyProfile; a null profile still yields an object with empty id, avatar,
     * business ids and bio, unlocked and active.
     */
    public static final LegacyProfile toLegacyProfile(Profile profile) {
        // A null profile, or one with no id, gives an empty id rather than null.
        String id = profile == null ? null : profile.getId();
        if (id == null) {
            id = "";
        }
        // Name and last name stay null when absent; unlike id and avatar, they get no empty-string
        // default.
        String name = profile == null ? null : profile.getName();
        String lastName = profile == null ? null : profile.getLastName();
        String avatar = profile == null ? null : profile.getAvatar();
        if (avatar == null) {
            avatar = "";
        }
        Boolean isDefault = profile == null ? null : profile.isDefault();
        Integer avatarId = profile == null ? null : profile.getAvatarId();
        Boolean isKidsProfile = profile == null ? null : profile.isKidsProfile();
        String profileType = profile == null ? null : profile.getProfileType();
        Integer maturityRating = profile == null ? null : profile.getMaturityRating();
        Integer ageRating = profile == null ? null : profile.getAgeRating();
        Integer displayOrder = profile == null ? null : profile.getDisplayOrder();
        Integer accessLevel = profile == null ? null : profile.getAccessLevel();
        Long createdAt = profile == null ? null : profile.getCreatedAt();
        List favorites = profile == null ? null : profile.getFavorites();
        // Locked defaults to false here, so a null profile or a missing flag maps to an unlocked
        // legacy profile; toProfile uses the opposite default.
        boolean isLocked = false;
        if (profile != null) {
            Boolean locked = profile.isLocked();
            if (locked != null) {
                isLocked = locked;
            }
        }
        // A null profile or a missing active flag counts as active; otherwise the profile's own
        // value passes through.
        Boolean isActive = profile == null || profile.isActive() == null ? Boolean.TRUE : profile.isActive();
        // Business id and user id default to empty strings, so a BusinessProfile is built for
        // every input, even a null profile.
        String businessId = profile == null ? null : profile.getBusinessId();
        if (businessId == null) {
            businessId = "";
        }
        String businessUserId = profile == null ? null : profile.getBusinessUserId();
        if (businessUserId == null) {
            businessUserId = "";
        }
        BusinessProfile businessProfile = new BusinessProfile(businessId, businessUserId);
        // Bio defaults to empty; toProfile does not read the legacy bio back.
        String bio = profile == null ? null : profile.getBio();
        if (bio == null) {
            bio = "";
        }
        // 131072 is the default-argument mask: the omitted parameters take their defaults
        return new LegacyProfile(id, name, lastName, avatar, isDefault, avatarId, isKidsProfile, profileType, maturityRating, ageRating, displayOrder, accessLevel, createdAt, favorites, isLocked, isActive, businessProfile, false, bio);
    }

    /**
     * Builds a Profile from a LegacyProfile. A null input yields a profile with an empty avatar
     * and id, the lock set to true, and every other mapped field null.
     */
    public static final Profile toProfile(LegacyProfile legacyProfile) {
        // Username is read from the legacy object here, while toLegacyProfile passes no username.
        String username = legacyProfile == null ? null : legacyProfile.getUsername();
        String name = legacyProfile == null ? null : legacyProfile.getName();
        String lastName = legacyProfile == null ? null : legacyProfile.getLastName();
        String avatar = legacyProfile == null ? null : legacyProfile.getAvatar();
        if (avatar == null) {
            avatar = "";
        }
        Boolean isDefault = legacyProfile == null ? null : legacyProfile.isDefault();
        Integer avatarId = legacyProfile == null ? null : legacyProfile.getAvatarId();
        Boolean isKidsProfile = legacyProfile == null ? null : legacyProfile.isKidsProfile();
        String profileType = legacyProfile == null ? null : legacyProfile.getProfileType();
        Integer maturityRating = legacyProfile == null ? null : legacyProfile.getMaturityRating();
        Integer ageRating = legacyProfile == null ? null : legacyProfile.getAgeRating();
        Integer displayOrder = legacyProfile == null ? null : legacyProfile.getDisplayOrder();
        Integer accessLevel = legacyProfile == null ? null : legacyProfile.getAccessLevel();
        Long createdAt = legacyProfile == null ? null : legacyProfile.getCreatedAt();
        List favorites = legacyProfile == null ? null : legacyProfile.getFavorites();
        // Only a null legacy profile leaves isActive null; otherwise the legacy value is boxed
        // with Boolean.valueOf.
        Boolean isActive = legacyProfile == null ? null : Boolean.valueOf(legacyProfile.isActive());
        // Locked defaults to true here, the opposite of toLegacyProfile. For example, a legacy
        // profile whose isLocked is null becomes a locked Profile, and mapping that back gives a
        // locked legacy profile.
        boolean isLocked = true;
        if (legacyProfile != null) {
            Boolean locked = legacyProfile.isLocked();
            if (locked != null) {
                isLocked = locked;
            }
        }
        // Business ids get no default in this direction. A missing BusinessProfile leaves both
        // null, unlike toLegacyProfile, which fills them with empty strings.
        BusinessProfile businessProfile = legacyProfile == null ? null : legacyProfile.getBusinessProfile();
        String businessId = businessProfile == null ? null : businessProfile.getBusinessId();
        String businessUserId = businessProfile == null ? null : businessProfile.getBusinessUserId();
        // Id gets an empty-string default like avatar. The constructor also receives values not
        // taken from the legacy profile: false, 0, false, ProfileType.EDIT and
        // ProfileMode.DEFAULT.
        String id = legacyProfile == null ? null : legacyProfile.getId();
        if (id == null) {
            id = "";
        }
        // 507904 is the default-argument mask: the omitted parameters take their defaults
        return new Profile(username, name, lastName, avatar, isDefault, avatarId, isKidsProfile, profileType, maturityRating, ageRating, displayOrder, accessLevel, createdAt, favorites, false, 0, false, ProfileType.EDIT, ProfileMode.DEFAULT, isActive, isLocked, businessId, businessUserId, id);
    }
}
