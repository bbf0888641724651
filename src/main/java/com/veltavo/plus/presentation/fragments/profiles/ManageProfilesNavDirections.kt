/*
 * Builds the navigation action from the manage-profiles screen to the edit-profile screen. The
 * nested action class holds the nine profile fields and turns them into a Bundle when the
 * navigation component reads its arguments. The companion factory is the public way to create an
 * action. It returns the plain NavDirections type, so callers see only the action id and the
 * arguments.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.os.Bundle
import androidx.navigation.NavDirections
import com.veltavo.discoveryplus.mobile.apac.R

/**
 * The private constructor means this outer class is never created; it only groups the nested
 * action and the factory.
 */
class ManageProfilesNavDirections private constructor() {
    /**
     * Value holder for one navigation request; two requests with the same field values are equal
     * and hash alike.
     */
    class ManageProfilesToEditProfileAction(
        val profileId: String,
        val profileName: String,
        val avatarName: String,
        val language: String,
        val ageRestricted: Boolean,
        val pinRestricted: Boolean,
        val isDeletable: Boolean,
        val contentRestrictionLevelName: String?,
        val contentRestrictionLevelDescription: String?
    ) : NavDirections {
        /**
         * The destination is chosen by this id, so it must match an action declared in the
         * navigation graph.
         */
        override val actionId: Int get() = R.id.action_manageProfilesNav_to_editProfileNav

        /**
         * A new Bundle is built on each read. The two content-restriction values may be null and
         * are stored as null entries, so the receiving screen must accept missing values under
         * those keys.
         */
        @Suppress("CyclomaticComplexMethod")
        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("profile_id", profileId)
                putString("profile_name", profileName)
                putString("avatar_name", avatarName)
                putString("language", language)
                putBoolean("ageRestricted", ageRestricted)
                putBoolean("pinRestricted", pinRestricted)
                putBoolean("isDeletable", isDeletable)
                putString("contentRestrictionLevelName", contentRestrictionLevelName)
                putString("contentRestrictionLevelDescription", contentRestrictionLevelDescription)
            }
        }

        /**
         * Comparing exact runtime classes means a subclass instance is never equal to this one,
         * even when every field matches.
         */
        @Suppress("CyclomaticComplexMethod")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ManageProfilesToEditProfileAction

            return profileId == other.profileId &&
                profileName == other.profileName &&
                avatarName == other.avatarName &&
                language == other.language &&
                ageRestricted == other.ageRestricted &&
                pinRestricted == other.pinRestricted &&
                isDeletable == other.isDeletable &&
                contentRestrictionLevelName == other.contentRestrictionLevelName &&
                contentRestrictionLevelDescription == other.contentRestrictionLevelDescription
        }

        /**
         * Uses the usual multiply-by-31 fold in the same field order as equals. For example, if
         * the first field hashes to 1 and the second to 2, the result after two steps is 31*1+2 =
         * 33. Null restriction fields add 0.
         */
        @Suppress("CyclomaticComplexMethod")
        override fun hashCode(): Int {
            var result = profileId.hashCode()
            result = 31 * result + profileName.hashCode()
            result = 31 * result + avatarName.hashCode()
            result = 31 * result + language.hashCode()
            // Booleans contribute 1 or 0
            result = 31 * result + (if (ageRestricted) 1 else 0)
            result = 31 * result + (if (pinRestricted) 1 else 0)
            result = 31 * result + (if (isDeletable) 1 else 0)
            result = 31 * result + (contentRestrictionLevelName?.hashCode() ?: 0)
            result = 31 * result + (contentRestrictionLevelDescription?.hashCode() ?: 0)
            return result
        }

        /**
         * The printed label is ActionManageProfilesNavToEditProfileNav, not the class name, so
         * search for that text when reading logs.
         */
        override fun toString(): String {
            return "ActionManageProfilesNavToEditProfileNav(" +
                "profileId=$profileId, " +
                "profileName=$profileName, " +
                "avatarName=$avatarName, " +
                "language=$language, " +
                "ageRestricted=$ageRestricted, " +
                "pinRestricted=$pinRestricted, " +
                "isDeletable=$isDeletable, " +
                "contentRestrictionLevelName=$contentRestrictionLevelName, " +
                "contentRestrictionLevelDescription=$contentRestrictionLevelDescription)"
        }
    }

    companion object {
        /**
         * Takes each field positionally in the same order as the constructor; swapping two String
         * arguments would compile but send the wrong values.
         */
        @Suppress("LongParameterList")
        fun toEditProfileAction(
            profileId: String,
            profileName: String,
            avatarName: String,
            language: String,
            ageRestricted: Boolean,
            pinRestricted: Boolean,
            isDeletable: Boolean,
            contentRestrictionLevelName: String?,
            contentRestrictionLevelDescription: String?
        ): NavDirections = ManageProfilesToEditProfileAction(
            profileId,
            profileName,
            avatarName,
            language,
            ageRestricted,
            pinRestricted,
            isDeletable,
            contentRestrictionLevelName,
            contentRestrictionLevelDescription
        )
    }
}
