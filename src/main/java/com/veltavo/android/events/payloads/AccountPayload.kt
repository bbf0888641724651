/*
 * Holds one account event as properties that start null, each filled through its own set method.
 * Settings are appended to a list that starts empty. When published through the event manager, the
 * class name gives the event type "account".
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload

/**
 * An account event for the event stream: what was done (action) to which part of the account
 * (category), with the account settings sent alongside.
 */
class AccountPayload : IDiscoveryPayload {

    enum class ActionType { SET, REGISTER, CREATE, UPDATE, DELETE }

    enum class CategoryType { ACCOUNT, PROFILE, EMAIL, PHONE_NUMBER, PASSWORD }

    data class AccountSettings(val key: String, val value: String)

    /**
     * Each of these stays null until its setter runs. The sonicId and profileId setters take only
     * non-null strings, while the screen setters and setSocialLink accept null.
     */
    var action: ActionType? = null
        private set
    var category: CategoryType? = null
        private set
    var categoryType: CategoryType? = null
        private set
    var screenName: String? = null
        private set
    var screenURI: String? = null
        private set
    var sonicId: String? = null
        private set
    var socialLink: String? = null
        private set
    var profileId: String? = null
        private set
    /**
     * Settings pile up in call order, and nothing removes or merges them, so adding the same key
     * twice sends both entries.
     */
    val accountSettings = ArrayList<AccountSettings>()

    fun setAction(action: ActionType) { this.action = action }
    fun setCategory(category: CategoryType) { this.category = category }
    fun setCategoryType(categoryType: CategoryType) { this.categoryType = categoryType }
    fun setScreenName(screenName: String?) { this.screenName = screenName }
    fun setScreenURI(screenURI: String?) { this.screenURI = screenURI }
    fun setSonicId(sonicId: String) { this.sonicId = sonicId }
    fun setSocialLink(socialLink: String?) { this.socialLink = socialLink }
    fun setProfileId(profileId: String) { this.profileId = profileId }
    fun addAccountSettings(setting: AccountSettings) { accountSettings.add(setting) }
}
