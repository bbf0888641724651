package com.veltavo.plus.profile.data.models;

/**
 * A stored profile row (table `profile`): the user it belongs to, its id, and whether it is the
 * profile in use. The one selected profile is also the current one.
 */
public final class Profile {
    private final String userId;
    private final String profileId;
    private final Boolean selected;

    public Profile(String userId, String profileId, Boolean selected) {
        this.userId = userId;
        this.profileId = profileId;
        this.selected = selected;
    }

    public String userId() {
        return userId;
    }

    public String profileId() {
        return profileId;
    }

    public Boolean isSelected() {
        return selected;
    }

    public boolean isCurrent() {
        return Boolean.TRUE.equals(selected);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Profile)) return false;
        Profile that = (Profile) other;
        return java.util.Objects.equals(userId, that.userId) && java.util.Objects.equals(profileId, that.profileId)
                && java.util.Objects.equals(selected, that.selected);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(userId, profileId, selected);
    }
}
